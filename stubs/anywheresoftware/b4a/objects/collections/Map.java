// Stand-in for the B4A library class Map (insertion-ordered).
package anywheresoftware.b4a.objects.collections;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class Map {
	private final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();

	public void Initialize() {
		map.clear();
	}

	public void Put(Object key, Object value) {
		map.put(key, value);
	}

	public Object GetKeyAt(int index) {
		return entryAt(index).getKey();
	}

	public Object GetValueAt(int index) {
		return entryAt(index).getValue();
	}

	public int getSize() {
		return map.size();
	}

	private java.util.Map.Entry<Object, Object> entryAt(int index) {
		if (index < 0 || index >= map.size())
			throw new IndexOutOfBoundsException("Index: " + index + ", size: " + map.size());
		Iterator<java.util.Map.Entry<Object, Object>> it = map.entrySet().iterator();
		for (int i = 0; i < index; i++)
			it.next();
		return it.next();
	}
}
