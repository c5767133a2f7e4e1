/*
 * Empty interface that only extends I5.d_2 and adds no members.
 */
package collections;

import I5.d_2;

public interface OutputCollection extends d_2 {
}
