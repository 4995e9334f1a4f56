// Stand-in for androidx.room:room-rxjava2, which no registry here serves: written from
// SkinDao_Impl's calls, not the library's source.
package androidx.room;

/**
 * The error of a Single query that found no row.
 */
public class EmptyResultSetException extends RuntimeException {
  public EmptyResultSetException(String message) {
    super(message);
  }
}
