package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {
   /**
    * Locale.ROOT keeps formatting independent of the device's default locale.
    */
   private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ROOT);

   public static final SimpleDateFormat getDateFormat() {
      return dateFormat;
   }
}
