/*
 * Empty marker class carrying the data binding build info annotation.
 */
package io.agora.meeting;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
