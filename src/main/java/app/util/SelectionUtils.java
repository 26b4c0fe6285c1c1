/*
 * Sums the lengths of the checked keys plus two for each one. For example, checked "Bug" and "UI"
 * give 5 + 4 = 9, and unchecked keys add nothing.
 */
package app.util;

import java.util.Map;

public final class SelectionUtils {

    public static final int topicsPrefixLength(Map<String, Boolean> mapForCheck) {
        int sum = 0;
        for (Map.Entry<String, Boolean> entry : mapForCheck.entrySet()) {
            if (entry.getValue()) {
                sum += entry.getKey().length() + 2;
            }
        }

        return sum;
    }
}
