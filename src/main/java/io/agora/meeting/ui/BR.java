/*
 * Integer ids for bindable property names, numbered 0 to 9; DataBinderMapperImpl.InnerBrLookup
 * maps each number back to its name, so the two must change together.
 */
package io.agora.meeting.ui;

public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int info = 2;

  public static final int item = 3;

  public static final int message = 4;

  public static final int notify = 5;

  public static final int renderInfo = 6;

  public static final int speaker = 7;

  public static final int title = 8;

  public static final int viewModel = 9;
}
