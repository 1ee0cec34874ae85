/*
 * Reads lines of the form count<TAB>search and writes one tab-separated output row per line. Each
 * row holds the count, the search, a reference URL for the plain query and one for the same query
 * after semantify. The semantic layer is loaded once from the config file and reused for every
 * line. The input and output files are closed in the finally block.
 */
package com.jalbetia.semanticvalidation;

import com.google.common.io.Closeables;
import com.jalbetia.api.Query;
import com.jalbetia.semantic.SemanticConfigurationException;
import com.jalbetia.semantic.SemanticLayer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class SemanticValidator {

  /**
   * These mutable statics feed createQuery and every generator instance, so changing them affects
   * all later rows.
   */
  public static String CUSTOMER_ID = "examplecustomer";
  public static String CLIENT_KEY = "YOUR_CLIENT_KEY";
  public static String COLLECTION = "ProductsProduction";
  public static String AREA = "Production";
  public static String[] FIELDS = new String[]{"title","image_url"};

  public static void main(String[] args) throws IOException, SemanticConfigurationException {
    new SemanticValidator().performTest("./src/test/resources/searchTerms100.txt",
        "./target/searchTerms100Out.tsv",
        "./src/test/resources/examplecustomer.yaml");
  }

  public void performTest(String inputFile, String outputFile, String configFile) throws IOException, SemanticConfigurationException {
    BufferedReader in = null;
    BufferedWriter out = null;
    // This is loaded before the try block, so a bad config throws before any file is opened.
    SemanticLayer semanticLayer = SemanticLayer.fromConfigFile(configFile);

    try {

      in = new BufferedReader(new InputStreamReader(new FileInputStream(inputFile), "UTF8"));
      out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFile), "UTF-8"));

      String line;
      while ((line = in.readLine()) != null) {

        // Each input line must be "count<TAB>search". The limit of 2 keeps any further tabs inside
        // the search text. A line without a tab is skipped.
        String[] countSearch = line.split("\t", 2);
        if (countSearch.length < 2) {
          continue;
        }
        String count = countSearch[0];
        String search = countSearch[1];
        out.write(count);
        out.write("\t");
        out.write(search);
        out.write("\t");
        String originalUrl = generateOriginalUrl(search);
        out.write(originalUrl);
        out.write("\t");
        String semanticUrl = generateSemanticUrl(search, semanticLayer);
        out.write(semanticUrl);

        // Example: "y12\tshoes" where semantify leaves the query's URL unchanged ends its row with
        // "failed". A count not starting with "y" is never flagged.
        if (originalUrl.equals(semanticUrl) && count.startsWith("y")) {
          out.write("\t");
          out.write("failed");
        }
        out.write("\n");
      }

    } finally {
      // Passing false means an IOException from close propagates to the caller instead of being
      // swallowed.
      Closeables.close(in, false);
      Closeables.close(out, false);
    }

  }

  /**
   * Both URLs start from the same createQuery query, so any difference comes only from semantify.
   */
  private String generateSemanticUrl(String search, SemanticLayer semanticLayer) {
    Query query = createQuery(search);

    Query semanticQuery = semanticLayer.semantify(query);

    return new RefAppUrlGenerator(CUSTOMER_ID, CLIENT_KEY).generateUrlFromQuery(semanticQuery);
  }

  private String generateOriginalUrl(String search) {

    Query query = createQuery(search);

    return new RefAppUrlGenerator(CUSTOMER_ID, CLIENT_KEY).generateUrlFromQuery(query);
  }

  private Query createQuery(String search) {
    Query query = new Query();
    query.setQuery(search);
    // With FIELDS null no fields are added, and the URL's fields value becomes an empty string.
    if (FIELDS != null) {
      query.addFields(FIELDS);
    }
    query.setArea(AREA);
    query.setCollection(COLLECTION);
    return query;
  }

}
