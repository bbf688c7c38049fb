/*
 * Binds each annotated view field of the search activity to the view with the matching id, and
 * clears those fields again on unbind. The one-argument constructor searches the activity's window
 * decor view, and the two-argument constructor searches any given root view. Each lookup fails
 * with an error naming the field when the view is missing or has another type.
 */
package com.beldanix.cloud.module.move.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PigeonSearchForPairActivity_ViewBinding implements Unbinder {
    private PigeonSearchForPairActivity target;

    public PigeonSearchForPairActivity_ViewBinding(PigeonSearchForPairActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PigeonSearchForPairActivity_ViewBinding(PigeonSearchForPairActivity target, View source) {
        this.target = target;

        target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.etKey = Utils.findRequiredViewAsType(source, R.id.etKey, "field 'etKey'", SimpleEditText.class);
        target.audioImage = Utils.findRequiredViewAsType(source,R.id.iv_audio,"field 'audioImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        PigeonSearchForPairActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call detectable.
        this.target = null;

        // After this the activity's view fields are null, which the recognizer callback checks for
        // before using etKey.
        target.abc = null;
        target.msv = null;
        target.rv = null;
        target.srl = null;
        target.etKey = null;
        target.audioImage = null;

    }
}
