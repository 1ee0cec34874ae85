/*
 * Runs the validator over a term file and a YAML config, then checks the tab-separated output: how
 * many lines there are, which line is marked failed, and the refinement and sort in one semantic
 * URL. A config that can't be read must throw before any output file exists.
 */
package com.jalbetia.semanticvalidation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.jalbetia.semantic.SemanticConfigurationException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class SemanticValidatorTest {

  private static final String IN = "src/test/resources/searchTerms100.txt";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void writesBothUrlsAndMarksUnchangedYLineFailed() throws Exception {
    File out = new File(folder.getRoot(), "out.tsv");
    new SemanticValidator().performTest(IN, out.getPath(), "src/test/resources/examplecustomer.yaml");

    List<String> lines = Files.readAllLines(out.toPath());
    assertEquals(6, lines.size());
    for (String line : lines) {
      // A line ends in failed exactly when it starts with y and the double-spaced term garden
      // hose; every other line must not.
      assertEquals(line, line.startsWith("y\tgarden  hose\t"), line.endsWith("\tfailed"));
    }
    String semantic = lines.get(3).split("\t")[3];
    // %7Ebrand%3Dzenith is ~brand=zenith percent-encoded, the form that the stub Query's
    // addValueRefinement builds.
    assertTrue(semantic, semantic.contains("?q=phone&refinements=%7Ebrand%3Dzenith&"));
    assertTrue(semantic, semantic.contains("&sortField=release_date&sortOrder=D&"));
  }

  @Test
  public void missingConfigThrowsBeforeOutputIsCreated() {
    File out = new File(folder.getRoot(), "out.tsv");
    // FileInputStream fails on the missing file, and the stub's fromConfigFile wraps that
    // IOException in this exception.
    assertThrows(SemanticConfigurationException.class,
        () -> new SemanticValidator().performTest(IN, out.getPath(), "missing.yaml"));
    assertFalse(out.exists());
  }

}
