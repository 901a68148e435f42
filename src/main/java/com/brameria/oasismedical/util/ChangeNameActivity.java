package com.brameria.oasismedical.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * 修改姓名：extra "type" 为 1 时改中文名，为 2 时改英文名，"name" 为原来的值。
 * 点保存后以 RESULT_OK 返回，结果中 "name" 为新的值。
 */
public class ChangeNameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final int type = getIntent().getIntExtra("type", 1);
		setTitle(type == 2 ? "修改英文名" : "修改姓名");
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(padding, padding, padding, padding);
		final EditText editText = new EditText(this);
		editText.setSingleLine();
		if (type == 2) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
			editText.setHint("请输入英文名");
		} else {
			editText.setHint("请输入姓名");
		}
		String name = getIntent().getStringExtra("name");
		if (name != null) {
			editText.setText(name);
			editText.setSelection(name.length());
		}
		root.addView(editText);
		Button save = new Button(this);
		save.setText("保存");
		root.addView(save);
		setContentView(root);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String newName = editText.getText().toString().trim();
				if (newName.length() == 0) {
					Toast.makeText(ChangeNameActivity.this, editText.getHint(), Toast.LENGTH_SHORT).show();
					return;
				}
				setResult(RESULT_OK, new Intent().putExtra("name", newName));
				finish();
			}
		});
	}
}
