package app.ui4;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.dimens.UiUtils;

/**
 * Any kind other than 0 to 3 falls to openFacebookPage.
 */
public final class LinkSpan extends ClickableSpan
{
	public final int kind;
	public final Object context;
	
	public LinkSpan(Object context, int kind)
	{
		this.kind = kind;
		this.context = context;
	}
	@Override
	public void onClick(View widget)
	{
		// Kinds 0 to 3 cast context to View and use that view's Context, while the default casts
		// context itself to Context. The object passed to the constructor must therefore match the
		// kind, or the cast throws ClassCastException.
		switch (kind)
		{
			case 0:
				UiUtils.openViewIntent(((View)context).getContext(), "https://www.app-site.example/terms");
				return;
			case 1:
				UiUtils.openViewIntent(((View)context).getContext(), "https://www.app-site.example/privacy");
				return;
			case 2:
				UiUtils.openViewIntent(((View)context).getContext(), "https://www.app-site.example/privacy");
				return;
			case 3:
				UiUtils.openViewIntent(((View)context).getContext(), "https://www.app-site.example/terms");
				return;
			default:
				UiUtils.openFacebookPage(((Context)context), "https://www.facebook.com/groups/000000000000000");
				return;
		}
	}
	
	@Override
	public void updateDrawState(TextPaint paint)
	{
		// Every kind uses the same fixed colour with underline, and because super is not called,
		// the paint's default link colour is never applied.
		paint.setColor(Color.parseColor("#1C48A8"));
		paint.setUnderlineText(true);
	}
}
