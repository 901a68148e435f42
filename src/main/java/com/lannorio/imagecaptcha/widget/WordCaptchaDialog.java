/*
 * Shows a click-the-words captcha in a centered dialog and reports progress through its title text
 * and the embedded word image view. Showing the dialog starts a load in onStart, and that load
 * only raises the load listener. The outcome comes back through setSuccessCaptcha or
 * setErrorCaptcha, and after a check through checkCaptchaSuccess or checkCaptchaFailure. The title
 * text also acts as state: while it begins with the click prompt, a challenge is on screen and
 * guarded reloads are skipped. A successful check encrypts the result for the results listener and
 * closes the dialog a second later.
 */
package com.lannorio.imagecaptcha.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannorio.imagecaptcha.R;
import com.lannorio.imagecaptcha.listener.CaptchaListener;
import com.lannorio.imagecaptcha.model.CaptchaCheckIt;
import com.lannorio.imagecaptcha.model.WordCaptchaGetIt;
import com.lannorio.imagecaptcha.utils.AESUtil;
import com.lannorio.imagecaptcha.utils.ImageUtil;

public class WordCaptchaDialog extends Dialog {

	/**
	 * Created with the no-argument constructor, so the delayed dismiss runs on the thread that
	 * built the dialog.
	 */
	private Handler handler = new Handler();
	private TextView tvDelete;
	private ImageView tvRefresh;
	private TextView bottomTitle;
	private Context mContext;
	private WordImageView wordView;
	private CaptchaListener onLoadCaptchaListener;

	private WordImageView.WordListenner wordListenner;

	private String baseImageBase64;

	private OnResultsListener mOnResultsListener;

	public WordCaptchaDialog(Context context) {
		super(context, R.style.dialog);
		mContext = context;
		setContentView(R.layout.dialog_word_captcha);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The context is cast to Activity, so constructing the dialog with any other Context type
		// throws ClassCastException.
		Display m = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// Width is nine tenths of the display width, e.g. 1080 px gives 972 px.
		p.width = m.getWidth() * 9 / 10;
		getWindow().setAttributes(p);
		this.setCanceledOnTouchOutside(false); // 点击周围不可以取消dialog
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		tvDelete.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tvRefresh.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				loadCaptchaForce();
			}
		});
		if (wordListenner != null) {
			wordView.setWordListenner(wordListenner);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Uses the guarded load, so showing the dialog again while a challenge is still displayed
		// keeps that challenge instead of fetching a new one.
		loadCaptcha();
	}

	private void initView() {
		tvDelete = (TextView) findViewById(R.id.tv_delete);
		tvRefresh = (ImageView) findViewById(R.id.tv_refresh);
		wordView = (WordImageView) findViewById(R.id.wordView);
		bottomTitle = (TextView) findViewById(R.id.bottomTitle);
		Bitmap bitmap = ImageUtil.getBitmap(getContext(), R.drawable.bg_default);
		wordView.setUp(bitmap);
	}
	/**
	 * 设置加载验证码的监听
	 */
	public void setOnLoadCaptchaListener(CaptchaListener listener) {
		this.onLoadCaptchaListener = listener;
	}

	public void loadCaptcha() {

		if (bottomTitle != null) {
			CharSequence titles = bottomTitle.getText();
			String title = titles == null ? null : titles.toString();
			// A title starting with the prompt means setSuccessCaptcha already put a challenge up;
			// before onCreate bottomTitle is null, so the load always goes ahead.
			if (title != null && title.startsWith("请依次点击")) {
				return;
			}
		}
		loadCaptchaForce();
	}

	/**
	 * Unguarded load, also used by the refresh button: it shows a loading text and disables the
	 * image until setSuccessCaptcha or setErrorCaptcha enables it again.
	 */
	private void loadCaptchaForce() {
		bottomTitle.setText("数据加载中......");
		bottomTitle.setTextColor(Color.BLACK);
		setLoading(true);

		if (onLoadCaptchaListener != null)
			onLoadCaptchaListener.onLoadCaptcha();
	}
	/**
	 * 设置提示操作状态
	 */
	public void setLoading(boolean b) {
		wordView.setEnabled(!b);
	}
	/**
	 * 设置验证码图片数据
	 */
	public void setSuccessCaptcha(final WordCaptchaGetIt captcha) {

		this.baseImageBase64 = captcha.getOriginalImageBase64();

		// Quotes each word and joins them with the enumeration comma, e.g. words A and B give
		// “A”、“B”, with no comma after the last.
		String htmlTextWord ="";
		for(int i=0;i<captcha.getWordList().size();i++){
			htmlTextWord +="“"+captcha.getWordList().get(i)+"”";
			if (i+1 < captcha.getWordList().size()){
				htmlTextWord +="、";
			}
		}
		wordView.reset();
		// The image view is given the number of words, one tap per word.
		wordView.setSize(captcha.getWordList().size());
		String html ="请依次点击"+ htmlTextWord;
		SpannableStringBuilder builder = new SpannableStringBuilder(html);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#BD0923"));
		// Offset 5 is the length of the prompt prefix, so only the quoted words turn red.
		builder.setSpan(redSpan, 5, html.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		bottomTitle.setText(builder);
		bottomTitle.setTextColor(Color.BLACK);
		wordView.setUp(ImageUtil.base64ToBitmap(baseImageBase64));
		setLoading(false);
	}
	/**
	 * 加载验证码错误
	 */
	public void setErrorCaptcha() {
		this.setLoading(false);
		bottomTitle.setText("加载失败,请刷新");
		bottomTitle.setTextColor(Color.RED);
		// A size of -1 is passed to the image view instead of a word count after a failed load.
		wordView.setSize(-1);
	}

	/**
	 * 验证码用户操作成功
	 */
	public void checkCaptchaSuccess(CaptchaCheckIt captcha,String cryptedStr,String token,String key) {

		bottomTitle.setText("验证成功");
		bottomTitle.setTextColor(Color.GREEN);
		wordView.ok();
		// Dismissal waits 1000 ms so the success text and the image view's success state stay
		// visible briefly.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				WordCaptchaDialog.this.dismiss();
			}
		}, 1000);

		if (mOnResultsListener != null) {
			// The passcode is the token and cryptedStr joined by "---", AES-encoded with key, and
			// it reaches the listener before the delayed dismiss runs.
			String pass = token + "---" + cryptedStr;
			String passcode = AESUtil.encode(pass, key);
			mOnResultsListener.onResultsClick(passcode);
		}
		setLoading(false);
	}
	/**
	 * 验证失败
	 */
	public void checkCaptchaFailure() {
		bottomTitle.setText("验证失败");
		bottomTitle.setTextColor(Color.RED);
		wordView.fail();
		setLoading(false);
	}
	/**
	 * 初始化事件
	 */
	public void initEvent(WordImageView.WordListenner architecoupe){
		// Stored as well as applied, so onCreate can attach it when this is called before the view
		// is inflated.
		this.wordListenner = architecoupe;
		if (wordView != null) {
			wordView.setWordListenner(architecoupe);
		}
	}

	public void setOnResultsListener(OnResultsListener l) {
		this.mOnResultsListener = l;
	}

	public interface OnResultsListener {
		void onResultsClick(String passcode);
	}
}
