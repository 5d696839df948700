/*
 * Base for the model classes, giving each an id, equality by class and id, and a reflective merge
 * that copies another object's non-null fields into this one.
 */
package com.mia.miababy.model;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class MYData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String id;
	
	/**
	 * 遍历 class 及其父类的 field，把 data 中非空的值复制给当前对象
	 * 
	 * @param mclass
	 *            要遍历的目标 class
	 */
	private void updateByClass(Class<?> mclass, MYData data) {

		while (true) {
			final Field[] fields = mclass.getDeclaredFields();
			if (fields == null)
				break;

			for (final Field field : fields) {

				final int modifier = field.getModifiers();
				// Private, transient and static fields are never copied,
				// MYGroupData.shareLocalPath among them.
				if (Modifier.isPrivate(modifier) || Modifier.isTransient(modifier) || Modifier.isStatic(modifier))
					continue;

				try {
					field.setAccessible(true);
					// If data is null or of the wrong class, get throws and the empty catch skips
					// that field. Primitive fields box to non-null values, so a 0 or false in data
					// always overwrites the current value.
					final Object value = field.get(data);
					if (value != null)
						field.set(this, value);

				} catch (final Exception e) {
				}
			}

			mclass = mclass.getSuperclass();
			// Walks up the class chain to Object but does not include it.
			if (mclass == null || mclass == Object.class)
				break;
		}
	}

	/**
	 * 将另一个对象的所有 field 所持有的非空对象 copy 给当前对象同名的 field. <b>注意：非持久存储对象不在处理范围内</b>
	 * 
	 */
	public void updateWith(MYData data) {
		updateByClass(this.getClass(), data);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		final MYData myData = (MYData) o;

		if (this.id != null)
			return this.id.equals(myData.id);

		// Two objects of the same class are equal when both ids are null.
		return myData.id == null;

	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
	
	public String getId() {
		return id;
	}
	
	/**
	 * 由子类覆盖
	 */
	public void updatePoolData() {
		
	}
}
