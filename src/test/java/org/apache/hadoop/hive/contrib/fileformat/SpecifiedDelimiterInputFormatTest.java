/*
 * Tests that SpecifiedDelimiterInputFormat splits records on the delimiter set in
 * hive.textinput.record.delimiter; the helper writes a two-row temp file, configures the format
 * and collects each value from the first split. A blank delimiter is expected to give newline
 * rows, a quoted one to split on the text inside the quotes, with textinputformat.record.delimiter
 * left as it was.
 */
package org.apache.hadoop.hive.contrib.fileformat;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.*;

import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.*;
import org.apache.hadoop.mapred.*;
import org.junit.Test;

public class SpecifiedDelimiterInputFormatTest {
  private List<String> read(JobConf job, String delimiter) throws Exception {
    byte[] rows = "one|@|two\nlines|@|three".getBytes();
    FileInputFormat.setInputPaths(job, new Path(Files.write(Files.createTempFile("rows", null), rows).toUri()));
    job.set("hive.textinput.record.delimiter", delimiter);
    SpecifiedDelimiterInputFormat format = new SpecifiedDelimiterInputFormat();
    format.configure(job);
    RecordReader<LongWritable, Text> reader = format.getRecordReader(format.getSplits(job, 1)[0], job, Reporter.NULL);
    List<String> values = new ArrayList<>();
    // One Text is reused for every record, so toString copies each value before the next call
    // overwrites it.
    Text value = reader.createValue();
    while (reader.next(reader.createKey(), value)) {
      values.add(value.toString());
    }
    return values;
  }

  @Test
  public void readsRows() throws Exception {
    JobConf job = new JobConf();
    assertEquals(Arrays.asList("one|@|two", "lines|@|three"), read(job, "  "));
    assertEquals(Arrays.asList("one", "two\nlines", "three"), read(job, "'|@|'"));
    assertNull(job.get("textinputformat.record.delimiter"));
    job.set("textinputformat.record.delimiter", "#");
    read(job, "'|@|'");
    assertEquals("#", job.get("textinputformat.record.delimiter"));
  }
}
