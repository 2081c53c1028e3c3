/*
 * Fixed integer ids for bindable properties and binding variables. Bindings pass them to
 * setVariable, onFieldChange and notifyPropertyChanged, and DataBinderMapperImpl turns them back
 * into names by reflection. _all (0) means that every property of an observable changed.
 */
package com.elririx.feedvideo;

// Bindable property ids shared by the binding classes and the view models.
public class BR {
  public static final int _all = 0;
  public static final int actionButtonText = 1;
  public static final int buildConfig = 2;
  public static final int channel = 3;
  public static final int clientParamsFetched = 4;
  public static final int mail = 5;
  public static final int content = 6;
  public static final int feed_back_url = 7;
  public static final int item = 8;
  public static final int loading = 9;
  public static final int locationEntity = 10;
  public static final int message = 11;
  public static final int negativeButtonText = 12;
  public static final int positiveButtonText = 13;
  public static final int privacyUrl = 14;
  public static final int ratingState = 15;
  public static final int shareViewModel = 16;
  public static final int showBottomTabBar = 17;
  public static final int showStars = 18;
  public static final int showTopTabBar = 19;
  public static final int size = 20;
  public static final int state = 21;
  public static final int iconUrl = 22;
  public static final int submitting = 23;
  public static final int time = 24;
  public static final int title = 25;
  public static final int hasBadge = 26;
  public static final int badgeValue = 27;
  public static final int uiState = 28;
  public static final int uniqueIds = 29;
  public static final int userAgreementUrl = 30;
  public static final int version = 31;
  public static final int webDetailMenuViewModel = 32;
  /**
   * Ids 33 to 37 have no field, so a reflective lookup of any of them finds nothing. Each id must
   * stay unique for that lookup to return a single name.
   */
  public static final int name = 38;
  public static final int viewModel = 39;
}
