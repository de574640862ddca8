/*
 * Value holder for a selectable language entry with a code, display name, badge and subtitle,
 * compared field by field.
 */
package ui;

import choices.SelectableOption;
import checks.KotlinChecks;

public class LanguageOption implements SelectableOption {
	public final String code;
	public final String name;
	public final String badge;
	public final String subtitle;

	public LanguageOption(String str, String str2, String str3, String str4) {
		this.code = str;
		this.name = str2;
		this.badge = str3;
		this.subtitle = str4;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof LanguageOption)) {
			return false;
		}
		LanguageOption languageOption = (LanguageOption) obj;
		// All four fields must match for two options to be equal.
		return KotlinChecks.areEqual(this.code, languageOption.code) && KotlinChecks.areEqual(this.name, languageOption.name) && KotlinChecks.areEqual(this.badge, languageOption.badge) && KotlinChecks.areEqual(this.subtitle, languageOption.subtitle);
	}

	public final int hashCode() {
		// code and subtitle are dereferenced directly here, so hashing requires both to be
		// non-null. name and badge instead pass through DataClassHelpers.hashStep.
		return this.subtitle.hashCode() + android.support.v4.media.DataClassHelpers.hashStep(this.badge, android.support.v4.media.DataClassHelpers.hashStep(this.name, this.code.hashCode() * 31, 31), 31);
	}

	public final String toString() {
		return "LanguageOption(code=" + this.code + ", name=" + this.name + ", badge=" + this.badge + ", subtitle=" + this.subtitle + ")";
	}
}
