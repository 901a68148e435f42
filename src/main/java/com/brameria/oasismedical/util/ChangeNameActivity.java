/*
 * Edit screen for a name: it takes the kind of name and the current value from the intent,
 * prefills the field, and on save returns the trimmed text with RESULT_OK. An empty entry keeps
 * the screen open and shows the hint as a toast.
 */
package com.brameria.oasismedical.util;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;

/**
 * 修改姓名：extra "type" 为 1 时改中文名，为 2 时改英文名，"name" 为原来的值。
 * 点保存后以 RESULT_OK 返回，结果中 "name" 为新的值。
 */
public class ChangeNameActivity extends BaseActivity {
	private EditText edt_name;
	private int type;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_change_name);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// type is read here because initView, which runs afterwards, picks the title and the hint
		// from it; a missing extra defaults to 1.
		type = getIntent().getIntExtra("type", 1);
	}

	@Override
	public void initView() {
		// Any type other than 2 is treated as the Chinese name.
		setTitle(type == 2 ? "修改英文名" : "修改姓名");
		edt_name = (EditText) findViewById(R.id.edt_name);
		edt_name.setHint(type == 2 ? "请输入英文名" : "请输入姓名");
		findViewById(R.id.btn_save).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		String name = getIntent().getStringExtra("name");
		if (name != null) {
			edt_name.setText(name);
			// Moving the cursor to the end lets the user continue typing after the prefilled text.
			edt_name.setSelection(name.length());
		}
	}

	@Override
	public void onClickEvent(View v) {
		// Trimming first means input made only of spaces counts as empty.
		String newName = edt_name.getText().toString().trim();
		if (newName.length() == 0) {
			// The hint doubles as the prompt, so the toast asks for whichever kind of name this
			// screen edits.
			showToast(edt_name.getHint().toString());
			return;
		}
		// Any click that reaches onClickEvent is treated as save, since btn_save is the only view
		// registered here.
		setResult(RESULT_OK, new Intent().putExtra("name", newName));
		finish();
	}

	@Override
	public String ActivityTAG() {
		return "ChangeNameActivity";
	}
}
