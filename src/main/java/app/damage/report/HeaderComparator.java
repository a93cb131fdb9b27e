/*
 * Orders ReportSectionAdapter.Header objects by ascending sortKey. Passing any other type throws
 * ClassCastException.
 */
package app.damage.report;

import java.util.Comparator;

public class HeaderComparator implements Comparator {

    public HeaderComparator(ReportSectionAdapter adapter) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        ReportSectionAdapter.Header header1 = (ReportSectionAdapter.Header) o1;
        ReportSectionAdapter.Header header2 = (ReportSectionAdapter.Header) o2;

        // Comparing explicitly instead of subtracting avoids int overflow with extreme keys.
        if (header1.sortKey == header2.sortKey) return 0;

        return ((header1.sortKey < header2.sortKey) ? -1 : 1);
    }
}
