#!/usr/bin/env python3
"""Writes src/main/AndroidManifest.xml: every non-abstract top-level Activity, Service and Receiver in the build."""
import os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
excl = set()
pom = open(ROOT + '/pom.xml').read()
m = re.search(r'<excludes>(.*?)</excludes>', pom, re.S)
pats = re.findall(r'<exclude>(.*?)</exclude>', m.group(1)) if m else []
import fnmatch
def excluded(rel):
    for p in pats:
        rx = '^' + re.escape(p).replace(r'\*\*/', '(.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*') + '$'
        if re.match(rx, rel): return True
    return False

info = {}
simple = {}  # simple name -> full name (two classes may share a simple name, e.g. two StepService)
for base in ('src/main/java',):
    for dp, dn, fn in os.walk(os.path.join(ROOT, base)):
        for f in fn:
            if not f.endswith('.java'): continue
            p = os.path.join(dp, f)
            rel = os.path.relpath(p, os.path.join(ROOT, base))
            if excluded(rel): continue
            s = open(p, encoding='utf-8', errors='replace').read()
            s = re.sub(r'/\*.*?\*/', '', s, flags=re.S); s = re.sub(r'//[^\n]*', '', s)
            pk = re.search(r'^\s*package\s+([\w.]+)', s, re.M)
            name = f[:-5]
            mm = re.search(r'^public\s+((?:abstract\s+|final\s+)*)class\s+' + re.escape(name) + r'\b(?:<[^{]*?>)?\s+extends\s+([\w.]+)', s, re.M)
            if mm and pk:
                simple[name] = pk.group(1) + '.' + name
                info[simple[name]] = (simple[name], 'abstract' in mm.group(1), mm.group(2).split('.')[-1])
ROOTS = {'Activity': 'activity', 'FragmentActivity': 'activity', 'AppCompatActivity': 'activity', 'ComponentActivity': 'activity',
         'ListActivity': 'activity', 'TabActivity': 'activity', 'PreferenceActivity': 'activity',
         'Service': 'service', 'IntentService': 'service', 'JobIntentService': 'service', 'JCommonService': 'service',
         'BroadcastReceiver': 'receiver', 'JPushMessageReceiver': 'receiver'}
def kind(n, depth=0):
    if n in ROOTS: return ROOTS[n]
    if n in simple and depth < 15: return kind(info[simple[n]][2], depth + 1)
    return None
comps = {'activity': [], 'service': [], 'receiver': []}
for n, (fq, ab, sup) in sorted(info.items(), key=lambda x: x[1][0]):
    k = kind(sup)
    if k and not ab: comps[k].append(fq)

perms = set()
for dp, dn, fn in os.walk(ROOT + '/src/main/java'):
    for f in fn:
        if f.endswith('.java'):
            for mm in re.finditer(r'Manifest\.permission\.(\w+)', open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()):
                perms.add(mm.group(1))
perms |= {'INTERNET', 'ACCESS_NETWORK_STATE'}
LAUNCHER = 'com.brameria.oasismedical.splash.SplashActivity'
out = ['<?xml version="1.0" encoding="utf-8"?>',
       '<manifest xmlns:android="http://schemas.android.com/apk/res/android"',
       '    package="com.brameria.oasismedical"',
       '    android:versionCode="1"',
       '    android:versionName="1.0">',
       '    <uses-sdk android:minSdkVersion="21" android:targetSdkVersion="33" />',
       # below API 33 BaseActivity registers its push receiver with this permission, so that it is not exported
       '    <permission android:name="com.brameria.oasismedical.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION" android:protectionLevel="signature" />',
       '    <uses-permission android:name="com.brameria.oasismedical.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION" />']
out += ['    <uses-permission android:name="android.permission.%s" />' % p for p in sorted(perms)]
out += ['    <application',
        '        android:name=".application.SoftApplication"',
        '        android:icon="@drawable/ic_launcher"',
        '        android:label="@string/app_name"',
        '        android:theme="@android:style/Theme.Material.Light.NoActionBar">']
for a in comps['activity']:
    short = a.replace('com.brameria.oasismedical.', '.', 1) if a.startswith('com.brameria.oasismedical.') else a
    if a == LAUNCHER:
        out += ['        <activity android:name="%s" android:exported="true">' % short,
                '            <intent-filter>',
                '                <action android:name="android.intent.action.MAIN" />',
                '                <category android:name="android.intent.category.LAUNCHER" />',
                '            </intent-filter>',
                '        </activity>']
    else:
        out.append('        <activity android:name="%s" />' % short)
# receivers that hear an SDK's broadcasts: their actions
FILTERS = {'com.brameria.oasismedical.receiver.MyReceiver': ['cn.jpush.android.intent.MESSAGE_RECEIVED',
           'cn.jpush.android.intent.NOTIFICATION_RECEIVED', 'cn.jpush.android.intent.NOTIFICATION_OPENED'],
           # 未读系统消息数更新后 MainActivity、SysMsgDetailActivity 发的广播
           'com.brameria.oasismedical.receiver.BoxinReceiver': ['com.broadcast.boxin']}
for k in ('service', 'receiver'):
    for a in comps[k]:
        short = a.replace('com.brameria.oasismedical.', '.', 1) if a.startswith('com.brameria.oasismedical.') else a
        if a in FILTERS:
            out += ['        <%s android:name="%s" android:exported="false">' % (k, short), '            <intent-filter>']
            out += ['                <action android:name="%s" />' % x for x in FILTERS[a]]
            out += ['            </intent-filter>', '        </%s>' % k]
        else:
            out.append('        <%s android:name="%s" android:exported="false" />' % (k, short))
# the FileProvider that the code names (photos taken, the downloaded update)
out += ['        <provider',
        '            android:name="androidx.core.content.FileProvider"',
        '            android:authorities="com.brameria.oasismedical.fileprovider"',
        '            android:exported="false"',
        '            android:grantUriPermissions="true">',
        '            <meta-data',
        '                android:name="android.support.FILE_PROVIDER_PATHS"',
        '                android:resource="@xml/file_paths" />',
        '        </provider>']
out += ['    </application>', '</manifest>', '']
open(ROOT + '/src/main/AndroidManifest.xml', 'w').write('\n'.join(out))
print({k: len(v) for k, v in comps.items()}, 'launcher present:', LAUNCHER in comps['activity'])
