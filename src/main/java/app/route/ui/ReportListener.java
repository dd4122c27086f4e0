/*
 * Callback that receives a list of points together with a title and a short route type.
 */
package app.route.ui;

import java.util.ArrayList;

public interface ReportListener {

    void onReport(ArrayList points, String title, short routeType);

}
