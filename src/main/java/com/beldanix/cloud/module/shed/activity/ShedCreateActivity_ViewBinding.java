/*
 * Links ShedCreateActivity's view fields to the views in its layout by id, and clears them again.
 * The single-argument constructor uses the activity window's decor view as the search root. Both
 * constructors then assign all seven fields. unbind nulls them and the target, so a second call to
 * unbind fails.
 */
package com.beldanix.cloud.module.shed.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

public class ShedCreateActivity_ViewBinding implements Unbinder {
    private ShedCreateActivity target;

    public ShedCreateActivity_ViewBinding(ShedCreateActivity target) {
        // The decor view is the window's root view, so every id in the content layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public ShedCreateActivity_ViewBinding(ShedCreateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or belongs to a view of another type.
        // The quoted field name appears in that error.
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", TextInputEditText.class);
        target.numEdit = Utils.findRequiredViewAsType(source, R.id.numEdit, "field 'numEdit'", TextInputEditText.class);
        target.ownerEdit = Utils.findRequiredViewAsType(source, R.id.ownerEdit, "field 'ownerEdit'", TextInputEditText.class);
        target.textareaDes = Utils.findRequiredViewAsType(source, R.id.textareaDes, "field 'textareaDes'", TextInputEditText.class);
        target.nameEditSum = Utils.findRequiredViewAsType(source, R.id.nameEditSum, "field 'nameEditSum'", TextView.class);
        target.textSum = Utils.findRequiredViewAsType(source, R.id.textSum, "field 'textSum'", TextView.class);
        target.createShed = Utils.findRequiredViewAsType(source, R.id.createShed, "field 'createShed'", TextView.class);
    }

    @Override
    public void unbind() {
        ShedCreateActivity target = this.target;
        // The target is cleared below, so any call after the first ends here with an exception
        // instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so they can be
        // collected once the layout is gone.
        target.nameEdit = null;
        target.numEdit = null;
        target.ownerEdit = null;
        target.textareaDes = null;
        target.nameEditSum = null;
        target.textSum = null;
        target.createShed = null;
    }
}
