/*
 * Wraps a double so it can be sorted as a Comparable. The ordering comes from Comparisons.compare
 * on the two values.
 */
package app.diagram;

import w.base.Comparisons;

class DoubleComparable implements Comparable {

    double value;
    
    private DoubleComparable(double value) {
        this.value = value;
    }
    
    public int compareTo(Object o) {
        // Comparing with anything other than a DoubleComparable throws a ClassCastException.
        DoubleComparable c = (DoubleComparable) o;
        return Comparisons.compare(value, c.value);
    }

    DoubleComparable(double value, DoubleComparableAccess access) {
        this(value);
    }
}
