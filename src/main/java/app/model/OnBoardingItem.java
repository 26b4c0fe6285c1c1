/*
 * Immutable value holding a title and two int image values, with equals, hashCode and toString all
 * built from those three fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingItem {
    public final int mainImage;
    public final int secondaryImage;
    public final String title;

    public OnBoardingItem(String title, int mainImage, int secondaryImage) {
        this.title = title;
        this.mainImage = mainImage;
        this.secondaryImage = secondaryImage;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnBoardingItem)) {
            return false;
        }
        OnBoardingItem other = (OnBoardingItem) obj;
        // Intrinsics.areEqual compares titles null-safely, so two null titles count as equal.
        if (!Intrinsics.areEqual(this.title, other.title) || this.mainImage != other.mainImage || this.secondaryImage != other.secondaryImage) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier hash: a title hashing to 65 with images 2 and 3 gives
        // (65*31+2)*31+3 = 2017*31+3 = 62530.
        return (((this.title.hashCode() * 31) + this.mainImage) * 31) + this.secondaryImage;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("OnBoardingItem(title=");
        builder.append(this.title);
        builder.append(", mainImage=");
        builder.append(this.mainImage);
        builder.append(", secondaryImage=");
        builder.append(this.secondaryImage);
        builder.append(')');
        return builder.toString();
    }
}
