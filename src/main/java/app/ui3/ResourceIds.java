/*
 * Holds fixed arrays of attribute resource IDs. They are set once in the static initializer and
 * read by other classes through the public fields.
 */
package app.ui3;

public abstract class ResourceIds {
    /**
     * The final fields cannot be reassigned, but any caller can still write to the array contents.
     */
    public static final int[] badgeAttrs;
    public static final int[] buttonAttrs;
    public static final int[] cardAttrs;
    public static final int[] chipAttrs;
    public static final int[] dialogAttrs;
    public static final int[] tabAttrs;
    public static final int[] toolbarAttrs;

    static {
        // The IDs in every array are in ascending order. Android's obtainStyledAttributes expects
        // its attribute array in that order, so keep the order if entries are added.
        badgeAttrs = new int[]{2130903176, 2130903178};
        cardAttrs = new int[]{2130903129, 2130903132, 2130903426, 2130903427, 2130903710, 2130903717, 2130904187, 2130904190, 2130904192, 2130904195};
        buttonAttrs = new int[]{2130903102, 2130903131, 2130903485, 2130903487, 2130903488, 2130903489, 2130903490, 2130903491, 2130903493, 2130903494, 2130903495, 2130903496, 2130903501, 2130903503, 2130903504, 2130903505, 2130903506, 2130903509, 2130903511, 2130903512, 2130903513, 2130903514, 2130903644, 2130903645, 2130903646, 2130903647, 2130903702, 2130904124, 2130904189, 2130904194};
        chipAttrs = new int[]{2130903128, 2130903416, 2130903417, 2130903418, 2130903419, 2130903425, 2130903497};
        dialogAttrs = new int[]{2130903130, 2130903664, 2130903665, 2130903667, 2130904188, 2130904193};
        toolbarAttrs = new int[]{2130903471, 2130903472, 2130903477, 2130903480};
        tabAttrs = new int[]{2130903587, 2130903919};
    }
}
