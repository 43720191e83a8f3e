/*
 * Declares the data-binding base for the chat layout: a concrete subclass sets the three view
 * fields through the protected constructor. inflate delegates to ViewDataBinding.inflateInternal
 * with ChatLayouts.chatLayoutId.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.alviro.creditcard.chat.ChatLayouts;

/**
 * Abstract base for the help chat bottom sheet layout: a title, a close button and the container
 * the conversation goes in. It declares no bound variables.
 */
public abstract class ChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount goes straight to ViewDataBinding; this class adds only the three view
   * references.
   */
  protected ChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout chatContainer, ImageButton closeButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatContainer = chatContainer;
    this.closeButton = closeButton;
    this.titleText = titleText;
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, so its result is cast to ChatBinding with no check here.
    return ViewDataBinding.inflateInternal(inflater, ChatLayouts.chatLayoutId, root, attachToRoot, component);
  }
}
