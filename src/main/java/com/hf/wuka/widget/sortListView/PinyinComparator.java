package com.hf.wuka.widget.sortListView;

import java.util.Comparator;

/**
 * Orders by sort letter: "@" first, then A-Z, then "#". Items with the same letter keep their
 * order (Collections.sort is stable).
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		String l1 = o1.getSortLetters();
		String l2 = o2.getSortLetters();
		int group = group(l1) - group(l2);
		if (group != 0) {
			return group;
		}
		return l1.compareTo(l2);
	}

	private static int group(String letters) {
		if ("@".equals(letters)) {
			return 0;
		}
		if ("#".equals(letters)) {
			return 2;
		}
		return 1;
	}
}
