package com.appspot.elnetix_core_services.twopxmobcoreservicescrosspromotion.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * Model definition for AdsItem.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the twopxmobcoreservicescrosspromotion. </p>
 *
 */
@SuppressWarnings("javadoc")
public final class AdsItem extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String adsPackage;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long clicks;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String gamePackage;

  /**
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long requests;

  /**
   * @return value or {@code null} for none
   */
  public String getAdsPackage() {
    return adsPackage;
  }

  /**
   * @param adsPackage adsPackage or {@code null} for none
   */
  public AdsItem setAdsPackage(String adsPackage) {
    this.adsPackage = adsPackage;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getClicks() {
    // Marked @JsonString, so on the wire the count travels as a JSON string and is parsed back
    // into a Long.
    return clicks;
  }

  /**
   * @param clicks clicks or {@code null} for none
   */
  public AdsItem setClicks(Long clicks) {
    this.clicks = clicks;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getGamePackage() {
    return gamePackage;
  }

  /**
   * @param gamePackage gamePackage or {@code null} for none
   */
  public AdsItem setGamePackage(String gamePackage) {
    this.gamePackage = gamePackage;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getRequests() {
    // Like clicks, carried as a JSON string and read back as a Long, so large counts are not cut
    // to double precision.
    return requests;
  }

  /**
   * @param requests requests or {@code null} for none
   */
  public AdsItem setRequests(Long requests) {
    this.requests = requests;
    return this;
  }

  /**
   * Narrows the return type so chained calls keep the AdsItem type; the value is stored under the
   * JSON key fieldName.
   */
  @Override
  public AdsItem set(String fieldName, Object value) {
    return (AdsItem) super.set(fieldName, value);
  }

  /**
   * The generic clone returns GenericJson, so the cast is needed to keep callers typed; the cast
   * cannot fail because the runtime class is AdsItem.
   */
  @Override
  public AdsItem clone() {
    return (AdsItem) super.clone();
  }

}
