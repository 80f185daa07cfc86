/*
 * Parses a usage report into items, each with a 7-byte title, a type and a list of fixed-width
 * value entries. Any parse error is caught and its message stored in error, and that includes
 * bytes left over after the last item. Items parsed before the failure stay in usageItems.
 * Debuggable builds also post a toast to the main looper.
 */
package app.message;

import android.os.Handler;
import android.os.Looper;

import com.samsung.accessory.obsato.Application;

import java.nio.ByteBuffer;

import text.Charsets;

public final class MsgUsageReportV2 extends BaseMessage {
  /**
   * Starts empty, so a failure before the count is read still leaves a non-null array.
   */
  public ItemInfo[] usageItems = new ItemInfo[0];
  public String error;

  public MsgUsageReportV2(final byte[] data) {
    super(data);

    try {
      final ByteBuffer buffer = getBuffer();
      // The count is masked to 0 to 255, so a byte of 0xC8 means 200 items rather than -56.
      final int usageItemsCount = buffer.get() & 0xff;
      usageItems = new ItemInfo[usageItemsCount];

      for (int i = 0; i < usageItemsCount; ++i) {
        final ItemInfo itemInfo = new ItemInfo();
        usageItems[i] = itemInfo;

        // Title is 7 bytes, followed by a terminating 0.
        final byte[] titleData = new byte[8];
        // Reads 7 bytes; index 7 stays 0 as the terminator.
        for (int j = 0; j < titleData.length - 1; ++j) {
          titleData[j] = buffer.get();
        }
        titleData[7] = 0;

        // trim drops the terminating 0 and any padding, because String.trim removes leading and
        // trailing characters up to the space character.
        final String trimmedTitle = new String(titleData, Charsets.UTF_8).trim();
        itemInfo.title = trimmedTitle;

        final byte typeAndLen = buffer.get();
        // A high nibble of 1 means STATUS and any other value means EVENT. The low nibble is the
        // byte width of each entry's extra.
        itemInfo.type = ((byte) ((typeAndLen & 0xf0) >> 4)) == 0x1 ? ItemType.STATUS : ItemType.EVENT;
        final byte valueItemSize = (byte) (typeAndLen & 0x0f);
        final int valueItemTotalLength = buffer.get() & 0xff;
        final int valueItemOneWithSize = 1 + valueItemSize;
        // Each entry is one value byte plus valueItemSize bytes. Example: size 2 and total 9 give
        // 3 entries, while a total of 10 fails the check and throws.
        final int valueItemCount = valueItemTotalLength / valueItemOneWithSize;
        if (valueItemOneWithSize * valueItemCount != valueItemTotalLength){
          throw new RuntimeException("valueItemSize * valueItemCount != valueItemTotalLength");
        }
        itemInfo.valueItemList = new MsgValueItem[valueItemCount];
        for (int j = 0; j < valueItemCount; ++j) {
          itemInfo.getValueItemList()[j] = new MsgValueItem();
          itemInfo.getValueItemList()[j].value = (char) (buffer.get() & 0xff);

          final MsgValueItem valueItem = itemInfo.getValueItemList()[j];
          final long extra;
          // Widths 1, 2 and 4 are read unsigned, so 0xFFFF becomes 65535. Any other width throws.
          switch (valueItemSize) {
          case 0x01:
            extra = buffer.get() & 0xff;
            break;
          case 0x02:
            extra = buffer.getShort() & 0xffff;
            break;
          case 0x04:
            extra = buffer.getInt() & 0xffffffffL;
            break;
          default:
            throw new RuntimeException("Wrong valueSize");
          }
          valueItem.extra = extra;
        }
      }

      // Bytes left after the last item count as a parse error.
      if (buffer.remaining() != 0) {
        throw new RuntimeException("buffer.remaining() != 0");
      }
    }
    catch (final Throwable t) {
      // Any slots that were not filled before the failure stay null in usageItems.
      error = t.getMessage();

      // for debug
      if (Application.isDebuggable) {
        final String toastMessage = "MsgUsageReportV2 : Exception : " + error;
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(toastMessage, 1));
      }
    }
  }
}
