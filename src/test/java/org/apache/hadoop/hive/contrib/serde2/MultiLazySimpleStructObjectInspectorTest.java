package org.apache.hadoop.hive.contrib.serde2;

import static org.apache.hadoop.hive.serde2.lazy.objectinspector.primitive.LazyPrimitiveObjectInspectorFactory.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.apache.hadoop.hive.serde2.lazy.*;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.io.Text;
import org.junit.Test;

public class MultiLazySimpleStructObjectInspectorTest {
    private final MultiLazySimpleStructObjectInspector oi = new MultiLazySimpleStructObjectInspector(
            Arrays.asList("name", "n"),
            Arrays.<ObjectInspector>asList(getLazyStringObjectInspector(false, (byte) 0), LAZY_INT_OBJECT_INSPECTOR),
            "|@|".getBytes(), new Text("\\N"), false, false, (byte) 0);

    // As in Hive's MultiDelimitSerDe, the struct reads separators cut to one byte.
    private Object field(String row, String name) {
        byte[] cut = row.replace("|@|", "\u0001").getBytes();
        ByteArrayRef ref = new ByteArrayRef();
        ref.setData(cut);
        LazyStruct s = new LazyStruct(oi);
        s.init(ref, 0, cut.length);
        s.parseMultiDelimit(row.getBytes(), oi.getFieldSeparator());
        return oi.getStructFieldData(s, oi.getStructFieldRef(name));
    }

    @Test
    public void splitsRowOnSeparatorBytes() {
        assertEquals("bob", field("bob|@|7", "name").toString());
        assertEquals("7", field("bob|@|7", "n").toString());
        assertNull(field("ann|@|\\N", "n"));
    }
}
