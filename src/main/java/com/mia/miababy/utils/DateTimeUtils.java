/*
 * Converts between date text, epoch milliseconds, Unix-second strings and android Time, and splits
 * durations into day-to-millisecond fields. Most parsers swallow failure and fall back to the
 * input text, 0, an empty string or the current time, while formatUnixSeconds throws instead. Day
 * checks build a Time for the target day and compare only its year, month and day of month.
 */
package com.mia.miababy.utils;

import android.text.TextUtils;
import android.text.format.Time;

import com.mia.miababy.model.MYRemainTime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateTimeUtils {

   /**
    * Uses the device's default locale and time zone.
    */
   public static String now() {
      Date date = new Date();
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
   }

   /**
    * Parses with the full seconds layout and then formats with the pattern. Any failure, including
    * a bad pattern, null text or text in another layout, returns the input as given.
    */
   public static String reformat(String pattern, String date) {
      try {
         DateFormat outputFormat = new SimpleDateFormat(pattern);
         DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         Date d = inputFormat.parse(date);
         return outputFormat.format(d);
      } catch (Exception e) {
         return date;
      }
   }

    /**
     * Tries the seconds layout, then the minute layout, and returns 0 when neither parses.
     */
    public static long parseTimestamp(String timeText) {
        long timestamp = 0;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date date = df.parse(timeText);
            timestamp = date.getTime();

        } catch (Exception e) {
            // The minute fallback is kept only when positive, so text before the epoch also gives
            // 0.
            if(parseMinuteTimestamp(timeText) > 0) {
                timestamp = parseMinuteTimestamp(timeText);
            }

        }
        return timestamp;
    }

    /**
     * Returns null when formatting fails, for example on a null date.
     */
    public static String formatMinute(Date date) {
        String dateFormat = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            dateFormat = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormat;
    }

    private static long parseMinuteTimestamp(String timeText) {
        long timestamp = 0;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            Date date = df.parse(timeText);
            timestamp = date.getTime();

        } catch (Exception e) {

        }
        return timestamp;
    }

    public static boolean isToday(Time time) {
        Time today = new Time();
        today.setToNow();
        return isSameDay(today, time);
    }

    /**
     * Calendar.add moves by one calendar day, so month and year ends roll over correctly.
     */
    public static boolean isTomorrow(Time time) {
        Calendar tomorrowCal = Calendar.getInstance();
        tomorrowCal.add(Calendar.DATE, 1);
        Time tomorrow = new Time();
        tomorrow.set(tomorrowCal.getTimeInMillis());
        return isSameDay(tomorrow, time);
    }

    public static boolean isDayAfterTomorrow(Time time) {
        Calendar dayAfterTomorrowCal = Calendar.getInstance();
        dayAfterTomorrowCal.add(Calendar.DATE, 2);
        Time dayAfterTomorrow = new Time();
        dayAfterTomorrow.set(dayAfterTomorrowCal.getTimeInMillis());
        return isSameDay(dayAfterTomorrow, time);
    }

    private static boolean isSameDay(Time day1, Time day2) {
        return day1.year == day2.year && day1.month == day2.month && day1.monthDay == day2.monthDay;
    }

    /**
     * Text that fails to parse gives timestamp 0, so the Time is set to the epoch start.
     */
    public static Time toTime(String time) {
        Time localTime = new Time();
        long timestamp = DateTimeUtils.parseTimestamp(time);
        localTime.set(timestamp);
        return localTime;
    }

    /**
     * Folds whole days into hours. For example, 90,061,001 ms splits into 1 d 1 h 1 m 1 s 1 ms and
     * becomes 25 h 1 m 1 s 1 ms with day 0.
     */
    public static MYRemainTime toRemainTime(long millisecond) {
        MYRemainTime time = DateTimeUtils.splitRemainTime(millisecond);
        time.hour += (time.day * 24);
        time.day = 0;
        return time;
    }

    public static MYRemainTime splitRemainTime(long remainTime) {
        int day, hour, minute, second, millisecond;

        // Each step divides by a unit and then keeps the remainder for the next unit. 86,400,000
        // fits in an int, and since Java division truncates toward zero, negative input gives
        // negative fields.
        day = (int)(remainTime / (1000 * 60 * 60 * 24));

        remainTime %= (1000 * 60 * 60 * 24);
        hour = (int)(remainTime / (1000 * 60 * 60));

        remainTime %= (1000 * 60 * 60);
        minute = (int)(remainTime / (1000 * 60));

        remainTime %= (1000 * 60);
        second = (int)(remainTime / 1000);

        remainTime %= (1000);
        millisecond = (int)(remainTime);

        return new MYRemainTime(day, hour, minute, second, millisecond);
    }

   /**
    * Multiplies seconds by 1000. A null string gives an empty string, and non-numeric text logs
    * the exception and also gives an empty string.
    */
   public static String formatUnixTime(String unixTimeString) {
	      if (unixTimeString == null) {
	         return "";
	      }
	      DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	      String result = "";
	      try {
	         long unixTime = Long.valueOf(unixTimeString) * 1000;
	         Date date = new Date(unixTime);
	         result = sdf.format(date);
	      } catch (Exception e) {
	         e.printStackTrace();
	      }
	      return result;
	   }

    /**
     * 将yyyy-MM-dd格式的字符串转换成日期对象，为空或解析失败时返回当前时间
     */
    public static Date parseDate(String unixTimeString){

        Date date;
        if (TextUtils.isEmpty(unixTimeString)){
            date = new Date(System.currentTimeMillis());
        }else{
            try {
                SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd");
                date = sdf.parse(unixTimeString);

            } catch (ParseException e) {
                date = new Date(System.currentTimeMillis());
            }
        }
        return date;
    }


   /**
    * Callers must pass numeric text. Null throws at equals, and non-numeric text throws
    * NumberFormatException rather than returning empty.
    */
   public static String formatUnixSeconds(String secondsString) {
      if (secondsString.equals("")) {
         return "";
      }
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      long seconds = Long.valueOf(secondsString);
      long unixTime = seconds * 1000;
      Date date = new Date(unixTime);
      return sdf.format(date);
   }

   /**
    * 时长格式化函数
    * @param duration 毫秒
    * @return 00:00:00，不足一小时为 00:00
    */
   public static String formatDuration(long duration) {
      // Fractional seconds are truncated and hours are not capped. For example, 3,725,000 ms gives
      // 3725 s and "01:02:05", while 125,000 ms gives "02:05".
      int seconds = (int)(duration / 1000);
      int s = seconds % 60;
      int m = (seconds / 60) % 60;
      int h = seconds / 3600;
      return h > 0 ?
         String.format(Locale.US, "%02d:%02d:%02d", h, m, s) :
         String.format(Locale.US, "%02d:%02d", m, s);

   }
}
