// Stand-in for the semantic layer library, which can't be had: turns search words named in its
// YAML config into value refinements and sorts.
package com.jalbetia.semantic;

import com.jalbetia.api.Query;
import com.jalbetia.api.model.Sort;
import org.yaml.snakeyaml.Yaml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SemanticLayer {

  /** Lower-cased search word to its navigation name and value. */
  private final Map<String, String[]> refinements = new HashMap<>();

  /** Lower-cased search word to its sort. */
  private final Map<String, Sort> sorts = new HashMap<>();

  public static SemanticLayer fromConfigFile(String configFile) throws SemanticConfigurationException {
    SemanticLayer layer = new SemanticLayer();
    try (Reader reader = new InputStreamReader(new FileInputStream(configFile), "UTF-8")) {
      Map<String, Map<String, Object>> config = new Yaml().load(reader);
      for (Map.Entry<String, Object> navigation : config.get("refinements").entrySet()) {
        for (Object value : (List<?>) navigation.getValue()) {
          layer.refinements.put(value.toString().toLowerCase(),
              new String[]{navigation.getKey(), value.toString()});
        }
      }
      for (Map.Entry<String, Object> word : config.get("sorts").entrySet()) {
        Map<?, ?> sort = (Map<?, ?>) word.getValue();
        layer.sorts.put(word.getKey().toLowerCase(), new Sort((String) sort.get("field"),
            Sort.Order.valueOf((String) sort.get("order"))));
      }
    } catch (IOException | RuntimeException e) {
      throw new SemanticConfigurationException("Bad semantic config: " + configFile, e);
    }
    return layer;
  }

  public Query semantify(Query query) {
    String[] words = query.getQuery().trim().split("\\s+");
    List<String> kept = new ArrayList<>();
    for (String word : words) {
      String key = word.toLowerCase();
      if (refinements.containsKey(key)) {
        query.addValueRefinement(refinements.get(key)[0], refinements.get(key)[1]);
      } else if (sorts.containsKey(key)) {
        query.setSort(sorts.get(key));
      } else {
        kept.add(word);
      }
    }
    if (kept.size() < words.length) {
      query.setQuery(String.join(" ", kept));
    }
    return query;
  }

}
