/*
 * Inspects lazily parsed struct rows like its parent, but keeps a field separator of any byte
 * length and hands the parent a zero placeholder byte.
 */
package org.apache.hadoop.hive.contrib.serde2;

import java.util.List;

import org.apache.hadoop.hive.serde2.lazy.objectinspector.LazySimpleStructObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.io.Text;

public class MultiLazySimpleStructObjectInspector extends LazySimpleStructObjectInspector {
    /**
     * The full separator byte sequence, stored exactly as the caller passed it and never checked
     * for null or empty.
     */
    private byte[] fieldSeparator;

    public MultiLazySimpleStructObjectInspector(List<String> structFieldNames,
                                                List<ObjectInspector> structFieldObjectInspectors,
                                                byte[] separators,
                                                Text nullSequence,
                                                boolean lastColumnTakesRest,
                                                boolean escaped, byte escapeChar) {
        // The single-byte separator of the parent is unused; the full separator bytes are kept here instead.
        super(structFieldNames, structFieldObjectInspectors, (byte)0, nullSequence, lastColumnTakesRest, escaped, escapeChar);
        this.fieldSeparator = separators;
    }

    /**
     * Returns the stored array itself rather than a copy, so callers share it with this inspector.
     */
    public byte[] getFieldSeparator(){
        return this.fieldSeparator;
    }
}
