package app.library.stats;

import android.view.View;

import ua.l_2;

import va.f_2;

/**
 * Every kind passes the clicked view to target.l. Kinds other than 0 first run f_2.f on target,
 * tagged "$tmp0".
 */
public final class ForwardingClickListener implements View.OnClickListener {
    public final int kind;
    public final l_2 target;

    public ForwardingClickListener(int kind, l_2 clickCallback) {
        this.kind = kind;
        this.target = clickCallback;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                this.target.l(v);
                break;
            case 1:
                l_2 clickCallback = this.target;
                f_2.f("$tmp0", clickCallback);
                clickCallback.l(v);
                break;
            default:
                l_2 clickCallback2 = this.target;
                f_2.f("$tmp0", clickCallback2);
                clickCallback2.l(v);
                break;
        }
    }
}
