package com.appspot.elnetix_core_services.twopxmobcoreservicesscore.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for UserCollection.
 */
@SuppressWarnings("javadoc")
public final class UserCollection extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<User> items;

}
