/*
 * Fills BaseActivity's three bound view fields from a source view by id; each lookup is required
 * and type-checked against the expected class.
 */
package de.torrotia.managers;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.torrotia.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_textview, "field 'toolbarTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        // Clearing target first turns any repeated unbind call into a no-op.
        this.target = null;
        if (target != null) {
            target.appBarLayout = null;
            target.toolbar = null;
            target.toolbarTextView = null;
        }
    }

}
