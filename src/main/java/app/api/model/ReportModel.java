/*
 * Builds the body of an error report: a list of ReportItem entries, each pairing an error code
 * with how many times it was counted. All fields of both classes are final, and both classes get
 * value-based equals, hashCode and toString. Gson names the JSON keys errors, errorCode and count.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReportModel {

    @SerializedName("errors")
    public final List<ReportItem> errors;

    /**
     * The list must be non-null, or checkNotNullParameter throws before the field is set.
     */
    public ReportModel(List<ReportItem> list) {
        Intrinsics.checkNotNullParameter(list, "errors");
        this.errors = list;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportModel)) {
            return false;
        }
        return Intrinsics.areEqual(this.errors, ((ReportModel) other).errors);
    }

    @Override
    public final int hashCode() {
        return this.errors.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ReportModel(errors=");
        builder.append(this.errors);
        builder.append(')');
        return builder.toString();
    }

    /**
     * One entry per error code; Reporter leaves out entries whose count is zero before building
     * the list.
     */
    public static final class ReportItem {

        @SerializedName("errorCode")
        public final int errorCode;
        @SerializedName("count")
        public final int count;

        public ReportItem(int errorCode, int count) {
            this.errorCode = errorCode;
            this.count = count;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ReportItem)) {
                return false;
            }
            ReportItem otherItem = (ReportItem) other;
            if (this.errorCode != otherItem.errorCode) {
                return false;
            }
            return this.count == otherItem.count;
        }

        @Override
        public final int hashCode() {
            return (this.errorCode * 31) + this.count;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("ReportItem(errorCode=");
            builder.append(this.errorCode);
            builder.append(", count=");
            builder.append(this.count);
            builder.append(')');
            return builder.toString();
        }
    }
}
