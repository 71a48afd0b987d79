package com.appspot.elnetix_core_services.twopxmobcoreservicesmultiplayer.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for User.
 */
@SuppressWarnings("javadoc")
public final class User extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String gamePackage;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String userId;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String fullname;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long rank;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long exp;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long coins;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long win;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long lose;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String platform;

}
