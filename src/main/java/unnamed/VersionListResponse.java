/*
 * Wraps a list of AppInfo under data, storing and returning the list as given.
 */
package unnamed;

import java.util.List;

public class VersionListResponse {

   public List<AppInfo> data;

   public List<AppInfo> getData() {
      return data;
   }

   public void setData(List<AppInfo> data) {
      this.data = data;
   }
}
