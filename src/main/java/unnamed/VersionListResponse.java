package unnamed;

import java.util.List;

public class VersionListResponse {

   public List<ReleaseItem> data;

   /**
    * Returns null until data is set, and no empty list is substituted.
    */
   public List<ReleaseItem> getData() {
      return data;
   }

   public void setData(List<ReleaseItem> data) {
      this.data = data;
   }
}
