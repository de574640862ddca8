/*
 * Forwards a click on a sheet row to that row's onClick function. Both kind values do the same
 * thing: RowAdapter passes 0 for emphasized rows and 1 for normal rows.
 */
package app.ui.common;

import android.view.View;

import checks.KotlinChecks;

public final class RowClickListener implements View.OnClickListener {
    public final int kind;
    public final SheetRow row;

    public RowClickListener(SheetRow sheetRow, int kind) {
        this.kind = kind;
        this.row = sheetRow;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SheetRow row = this.row;
                KotlinChecks.checkParameter("$row", row);
                row.onClick.invoke();
                return;
            default:
                SheetRow row2 = this.row;
                KotlinChecks.checkParameter("$row", row2);
                row2.onClick.invoke();
                return;
        }
    }
}
