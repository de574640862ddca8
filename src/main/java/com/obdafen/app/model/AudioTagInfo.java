/*
 * Bundles a list of file paths, a map from jaudiotagger field keys to string values, and artwork
 * info in final fields; each getter hands back the very object given to the constructor, with no
 * copy, so the caller and this object share the list and map.
 */
package com.obdafen.app.model;

import java.util.List;
import java.util.Map;

import org.jaudiotagger.tag.FieldKey;

public final class AudioTagInfo {
   private final List<String> filePaths;
   private final Map<FieldKey, String> fieldKeyValueMap;
   private final ArtworkInfo artworkInfo;

   public AudioTagInfo(List<String> filePaths, Map<FieldKey, String> fieldKeyValueMap, ArtworkInfo artworkInfo) {
      this.filePaths = filePaths;
      this.fieldKeyValueMap = fieldKeyValueMap;
      this.artworkInfo = artworkInfo;
   }

   public final ArtworkInfo getArtworkInfo() {
      return this.artworkInfo;
   }

   public final Map<FieldKey, String> getFieldKeyValueMap() {
      return this.fieldKeyValueMap;
   }

   public final List<String> getFilePaths() {
      return this.filePaths;
   }
}
