/*
 * Reads text input as records separated by the delimiter in "hive.textinput.record.delimiter", or
 * by ordinary line breaks when that setting is missing or blank. It briefly overrides the standard
 * text delimiter key in the shared job, builds the reader, then puts the key back.
 */
package org.apache.hadoop.hive.contrib.fileformat;

import java.io.IOException;

import org.apache.hadoop.hive.ql.parse.BaseSemanticAnalyzer;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.InputSplit;
import org.apache.hadoop.mapred.JobConf;
import org.apache.hadoop.mapred.RecordReader;
import org.apache.hadoop.mapred.Reporter;
import org.apache.hadoop.mapred.TextInputFormat;

public class SpecifiedDelimiterInputFormat extends TextInputFormat {
  @Override
  public RecordReader<LongWritable, Text> getRecordReader(InputSplit genericSplit,
          JobConf job, Reporter reporter) throws IOException {

    String delimiter = job.get("hive.textinput.record.delimiter");
    // A whitespace-only value counts as unset.
    if (null == delimiter || delimiter.trim().isEmpty()) {
      return super.getRecordReader(genericSplit, job, reporter);
    }
    String oldDelimiter = job.get("textinputformat.record.delimiter");
    // SQL-style escapes in the setting become the actual delimiter characters.
    job.set("textinputformat.record.delimiter", BaseSemanticAnalyzer.unescapeSQLString(delimiter));
    // The reader takes its delimiter from the job here, so the override must stay in place until
    // this call returns.
    RecordReader<LongWritable, Text> reader = super.getRecordReader(genericSplit, job, reporter);

    // Restore the job's previous delimiter setting once the reader is created.
    if (null == oldDelimiter) {
      // The key is removed rather than set to empty, so the job ends as if it had never been set.
      job.unset("textinputformat.record.delimiter");
    } else {
      job.set("textinputformat.record.delimiter", oldDelimiter);
    }
    return reader;
  }
}
