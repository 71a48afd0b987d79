package com.appspot.elnetix_core_services.twopxmobcoreservicesscore.model;

import com.google.api.client.json.GenericJson;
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
  private String email;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String fullname;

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

}
