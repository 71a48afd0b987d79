package com.appspot.elnetix_core_services.twopxmobcoreservicesscore.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for Score.
 */
@SuppressWarnings("javadoc")
public final class Score extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String gamePackage;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long level;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long score;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String userId;

}
