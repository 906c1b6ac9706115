/*
 * Orders LetterHeaderItem objects by ascending version, comparing rather than subtracting so the
 * sign stays correct even for widely separated values.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.model.LetterHeaderItem;

import java.util.Comparator;

final class ObjectOrderComparator implements Comparator {
  ObjectOrderComparator() {
  }

  @Override
  public final int compare(Object lhs, Object rhs) {
      LetterHeaderItem r1 = (LetterHeaderItem) lhs;
      LetterHeaderItem r2 = (LetterHeaderItem) rhs;
      return r1.version < r2.version ? -1 : (r1.version > r2.version ? 1 : 0);
  }
}
