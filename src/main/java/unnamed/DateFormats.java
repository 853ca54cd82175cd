package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {
   /**
    * Locale.ROOT keeps formatting independent of the device's default locale.
    */
   private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ROOT);

   /**
    * A copy for each caller: a SimpleDateFormat is not safe to share between threads.
    */
   public static final SimpleDateFormat getDateFormat() {
      return (SimpleDateFormat) dateFormat.clone();
   }
}
