package app.labels;

/**
 * Labels of the paid map's category chooser: each category button shows the category's name, as
 * the map's own category buttons do.
 */
public final class LabelProvider implements app.filter.LabelProvider {
    @Override
    public String getLabel(short categoryId) {
        return android.support.v4.media.session.PointsApi.categoryName(categoryId);
    }
}
