/*
 * Immutable value that describes one feature page by resource ids: an icon, a title, a description
 * and three bullet strings, plus whether the bullets show. Equality, hashing and the text form all
 * cover all seven fields, so two pages with the same ids act as the same key in sets and maps.
 */
package ui;

public final class FeaturePage {
	public final int iconRes;
	public final int titleRes;
	public final int descriptionRes;
	public final boolean showBullets;
	public final int bulletOneRes;
	public final int bulletTwoRes;
	public final int bulletThreeRes;

	public FeaturePage(int i, int i2, int i3, boolean z, int i4, int i5, int i6) {
		this.iconRes = i;
		this.titleRes = i2;
		this.descriptionRes = i3;
		this.showBullets = z;
		this.bulletOneRes = i4;
		this.bulletTwoRes = i5;
		this.bulletThreeRes = i6;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof FeaturePage) {
			FeaturePage featurePage = (FeaturePage) obj;
			return this.iconRes == featurePage.iconRes && this.titleRes == featurePage.titleRes && this.descriptionRes == featurePage.descriptionRes && this.showBullets == featurePage.showBullets && this.bulletOneRes == featurePage.bulletOneRes && this.bulletTwoRes == featurePage.bulletTwoRes && this.bulletThreeRes == featurePage.bulletThreeRes;
		}
		return false;
	}

	public final int hashCode() {
		// Uses the standard 31-multiplier combination, with 1231 for true and 1237 for false, the
		// same values Boolean.hashCode uses. Pages that are equal under equals therefore always
		// hash alike.
		return (((((((((((this.iconRes * 31) + this.titleRes) * 31) + this.descriptionRes) * 31) + (this.showBullets ? 1231 : 1237)) * 31) + this.bulletOneRes) * 31) + this.bulletTwoRes) * 31) + this.bulletThreeRes;
	}

	public final String toString() {
		StringBuilder t = android.support.v4.media.DataClassHelpers.toStringStart("FeaturePage(iconRes=", ", titleRes=", ", descriptionRes=", this.iconRes, this.titleRes);
		t.append(this.descriptionRes);
		t.append(", showBullets=");
		t.append(this.showBullets);
		t.append(", bulletOneRes=");
		t.append(this.bulletOneRes);
		t.append(", bulletTwoRes=");
		t.append(this.bulletTwoRes);
		t.append(", bulletThreeRes=");
		return android.support.v4.media.DataClassHelpers.toStringEnd(t, this.bulletThreeRes, ")");
	}
}
