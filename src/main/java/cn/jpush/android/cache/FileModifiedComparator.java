/*
 * Orders File objects by last-modified time so that sorting puts the newest first.
 */
package cn.jpush.android.cache;

import java.io.File;
import java.util.Comparator;

/**
 * 按文件的“最近修改时间”排序比较器, 最近修改的排在前面.
 * <pre>
 * File[] files = f.listFiles();
 * Arrays.sort(files, new FileModifiedComparator());
 * </pre>
 */
final class FileModifiedComparator implements Comparator{

	@Override
	public final int compare(Object o1, Object o2) {		
		// Non-File arguments throw ClassCastException; equal times compare as 0.
		File f = (File)o1;
		File f2 = (File)o2;
		if(f.lastModified() > f2.lastModified()) {
			return -1;
		}
		else if(f.lastModified() < f2.lastModified()) {
			return 1;
		}
		else {
			return 0;
		}
	}
}
