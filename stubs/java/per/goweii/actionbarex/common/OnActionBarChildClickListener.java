// Stand-in for goweii ActionBarEx (per.goweii.actionbarex), written for this project.
package per.goweii.actionbarex.common;

import android.view.View;

public interface OnActionBarChildClickListener {
    void onClick(View v);
}
