#!/usr/bin/env python3
"""Generates src/main/res from the R references in src/main/java (+stubs).
Layouts hold just the views the code looks up, with the types it casts them to.
Existing hand-written files listed in KEEP (first line contains 'hand-written') are left alone."""
import os, re, sys, zlib, struct, hashlib, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = [ROOT + '/src/main/java', ROOT + '/stubs/src/main/java']
RES = ROOT + '/src/main/res'

def strip_comments(s):
    s = re.sub(r'/\*.*?\*/', lambda m: ' ' * len(m.group(0)), s, flags=re.S)
    s = re.sub(r'//[^\n]*', lambda m: ' ' * len(m.group(0)), s)
    return s

files = {}
for base in SRC:
    for dp, dn, fn in os.walk(base):
        for f in fn:
            if f.endswith('.java') or f.endswith('.kt'):
                p = os.path.join(dp, f)
                files[p] = strip_comments(open(p, encoding='utf-8', errors='replace').read())

def area(path):
    m = re.search(r'oasismedical/(login|myzhanghao|wxapi|steputils)/', path)
    if m or '/ralvevan/' in path or '/lannorio/' in path or '/com/sdk/' in path: return 'account'
    if '/myfuwu' in path: return 'fuwu'
    if '/myhonghua/' in path or '/oasismedical/pay/' in path: return 'honghua'
    if re.search(r'/(myshequ|qiyeshequ|myhuizhen|map)/', path): return 'shequ'
    if re.search(r'/(im|tencentIM|tengxuncallvideo|video)/', path) or '/pridatec/im/' in path or '/com/tencent/' in path: return 'im'
    return 'core'

# ---------- class info ----------
pkg_of = {}; cls_file = {}; extends = {}
for p, s in files.items():
    m = re.search(r'^\s*package\s+([\w.]+)', s, re.M)
    pkg = m.group(1) if m else ''
    pkg_of[p] = pkg
    for m in re.finditer(r'\bclass\s+(\w+)(?:<[^{]*?>)?\s+extends\s+([\w.]+)', s):
        extends.setdefault(m.group(1), m.group(2).split('.')[-1])
    name = os.path.basename(p).split('.')[0]
    cls_file.setdefault(name, p)

def imports(s):
    d = {}
    for m in re.finditer(r'^\s*import\s+([\w.]+)\.(\w+)\s*;', s, re.M):
        d[m.group(2)] = m.group(1) + '.' + m.group(2)
    return d

ANDROID_WIDGETS = set('''View ViewGroup TextView EditText Button ImageView ImageButton ListView GridView LinearLayout RelativeLayout
FrameLayout ScrollView HorizontalScrollView CheckBox RadioButton RadioGroup ProgressBar SeekBar RatingBar Spinner WebView
Switch ToggleButton CheckedTextView ExpandableListView AutoCompleteTextView TableLayout TableRow VideoView SurfaceView
TextureView ViewFlipper ViewSwitcher ImageSwitcher TextSwitcher Chronometer DatePicker TimePicker NumberPicker CalendarView
ViewAnimator AbsoluteLayout GridLayout Toolbar SearchView TabHost TabWidget MultiAutoCompleteTextView QuickContactBadge
AdapterViewFlipper StackView Gallery ZoomButton CompoundButton AbsListView AdapterView'''.split())
NON_GROUP = set('''View TextView EditText Button ImageView ImageButton CheckBox RadioButton ProgressBar SeekBar RatingBar WebView
Switch ToggleButton CheckedTextView AutoCompleteTextView VideoView SurfaceView TextureView Chronometer CompoundButton'''.split())
SUB = {('TextView', 'EditText'), ('TextView', 'Button'), ('TextView', 'CheckBox'), ('TextView', 'RadioButton'),
       ('TextView', 'CheckedTextView'), ('Button', 'CheckBox'), ('Button', 'RadioButton'), ('ImageView', 'ImageButton'),
       ('TextView', 'AutoCompleteTextView'), ('EditText', 'AutoCompleteTextView'), ('CompoundButton', 'CheckBox'),
       ('CompoundButton', 'RadioButton'), ('CompoundButton', 'Switch'), ('TextView', 'Switch'), ('Button', 'Switch'),
       ('ViewGroup', 'LinearLayout'), ('ViewGroup', 'RelativeLayout'), ('ViewGroup', 'FrameLayout'),
       ('LinearLayout', 'RadioGroup'), ('ViewGroup', 'RadioGroup'), ('FrameLayout', 'ScrollView'), ('ViewGroup', 'ScrollView'),
       ('AbsListView', 'ListView'), ('AbsListView', 'GridView'), ('AdapterView', 'ListView'), ('AdapterView', 'GridView'),
       ('ListView', 'ExpandableListView'), ('ProgressBar', 'SeekBar'), ('ProgressBar', 'RatingBar')}

def resolve_type(t, s, path):
    t = t.strip()
    t = re.sub(r'<.*', '', t)
    if '.' in t and t[0].islower():
        return t
    simple = t.split('.')[-1]
    if simple in ANDROID_WIDGETS:
        return simple
    imp = imports(s)
    if t.split('.')[0] in imp:
        return imp[t.split('.')[0]] + t[len(t.split('.')[0]):]
    p = cls_file.get(simple)
    if p:
        return pkg_of[p] + '.' + simple
    return None

def is_view_type(fq):
    if fq is None: return False
    if fq in ANDROID_WIDGETS: return True
    if fq.startswith('androidx.'): return True
    simple = fq.split('.')[-1]
    seen = 0
    while simple in extends and seen < 12:
        simple = extends[simple]; seen += 1
        if simple in ANDROID_WIDGETS or simple in ('RecyclerView', 'ViewPager', 'SwipeRefreshLayout', 'ConstraintLayout', 'CardView', 'NestedScrollView', 'AppCompatImageView', 'AppCompatTextView', 'Dialog'):
            return simple != 'Dialog'
    p = cls_file.get(fq.split('.')[-1])
    if p and '/stubs/' in p:
        s = files[p]
        return bool(re.search(r'extends\s+(\w+)', s)) and re.search(r'extends\s+(\w+)', s).group(1) in ANDROID_WIDGETS | {'RecyclerView', 'ViewPager'}
    return False

NAME_HINTS = [('tv', 'TextView'), ('txt', 'TextView'), ('text', 'TextView'), ('btn', 'Button'), ('bt', 'Button'), ('button', 'Button'),
              ('iv', 'ImageView'), ('img', 'ImageView'), ('image', 'ImageView'), ('ll', 'LinearLayout'), ('rl', 'RelativeLayout'),
              ('et', 'EditText'), ('edt', 'EditText'), ('edit', 'EditText'), ('lv', 'ListView'), ('listview', 'ListView'), ('cb', 'CheckBox'),
              ('rb', 'RadioButton'), ('rg', 'RadioGroup'), ('gv', 'GridView'), ('wv', 'WebView'), ('webview', 'WebView'), ('fl', 'FrameLayout')]
def hint(i):
    head = re.split(r'_|(?<=[a-z])(?=[A-Z0-9])', i)[0].lower()
    for k, v in NAME_HINTS:
        if head == k: return v
    return None
def pick(types, i=''):
    ts = [t for t in types if t and is_view_type(t)]
    if not ts and hint(i): return hint(i)
    if not ts: return 'View'
    nonview = [t for t in ts if t not in ('View',)]
    if not nonview: return 'View'
    custom = [t for t in nonview if '.' in t]
    if custom:
        return collections.Counter(custom).most_common(1)[0][0]
    best = nonview[0]
    for t in nonview[1:]:
        if (best, t) in SUB: best = t
    return best

# ---------- references ----------
RREF = re.compile(r'(?<!android\.)\bR\.(layout|id|string|drawable|mipmap|color|dimen|style|array|anim|raw|xml|attr|styleable|menu|integer|bool|plurals|font|animator|interpolator)\.(\w+)')
refs = collections.defaultdict(lambda: collections.defaultdict(set))  # kind -> name -> set(area)
for p, s in files.items():
    for m in RREF.finditer(s):
        refs[m.group(1)][m.group(2)].add(area(p))

# ---------- layouts ----------
layout_ids = collections.defaultdict(dict)   # layout -> id -> [types]
layout_root = {}
layout_area = {}
orphans = collections.defaultdict(dict)      # file -> id -> [types]
nested = collections.defaultdict(set)       # id -> ids looked up inside the view of that id
primary = {}

def id_type(s, pos, idname, path):
    # look back on the same statement for a cast / declaration
    start = max(s.rfind(';', 0, pos), s.rfind('{', 0, pos), s.rfind('}', 0, pos)) + 1
    stmt = s[start:pos]
    m = re.search(r'\(\s*([\w.]+(?:<[^()]*>)?)\s*\)\s*[\w.()\s]*$', stmt)
    if m and m.group(1) not in ('R',) and re.search(r'findViewById\s*\($|getView\s*\($|findRequiredView\w*\([^)]*$|\.findViewById\s*\($|ViewHolder\.get\s*\(\s*\w+\s*,\s*$', stmt):
        return resolve_type(m.group(1), s, path)
    if re.search(r'\.set(?:Text|TextColor)\s*\(\s*$', stmt): return 'TextView'
    if re.search(r'\.setImage\w*\s*\(\s*$', stmt): return 'ImageView'
    end = s.find(';', pos)
    tail = s[pos:end if end > 0 else pos + 200]
    m = re.search(r',\s*([\w.]+)\.class\s*\)', tail)
    if m and 'findRequiredViewAsType' in stmt: return resolve_type(m.group(1), s, path)
    m = re.search(r'^\s*([\w.]+(?:<[^=]*>)?)\s+(\w+)\s*=\s*[\w.()\s]*(?:findViewById|getView|ViewHolder\.get)\s*\((?:\s*\w+\s*,)?\s*$', stmt)
    if m and m.group(1) not in ('return',): return resolve_type(m.group(1), s, path)
    m = re.search(r'(\w+)\s*=\s*[\w.()\s]*(?:findViewById|getView)\s*\($', stmt)
    if m:
        var = m.group(1)
        d = re.search(r'([\w.]+(?:<[^;=()]*>)?)\s+' + var + r'\s*[;=,]', s)
        if d and d.group(1) not in ('return', 'new', 'this', 'else'):
            return resolve_type(d.group(1), s, path)
    # annotations: @ViewInject(R.id.x) [modifiers] Type name;
    m = re.match(r'\s*\)\s*(?:(?:private|public|protected|static|final)\s+)*([\w.]+(?:<[^;]*>)?)\s+\w+\s*;', s[pos + len('R.id.') + len(idname):pos + len('R.id.') + len(idname) + 200])
    if m and re.search(r'@(ViewInject|BindView|InjectView)\s*\(\s*$', stmt):
        return resolve_type(m.group(1), s, path)
    return None

def methods_spans(s):
    spans = []
    for m in re.finditer(r'\)\s*(?:throws [\w., ]+)?\{', s):
        # crude: a method body start; find matching brace
        i = m.end(); depth = 1
        while i < len(s) and depth:
            c = s[i]
            if c == '{': depth += 1
            elif c == '}': depth -= 1
            i += 1
        spans.append((m.end(), i))
    return spans

for p, s in files.items():
    lay = [(m.start(), m.group(1)) for m in re.finditer(r'(?<!android\.)\bR\.layout\.(\w+)', s)]
    ids = [(m.start(), m.group(1)) for m in re.finditer(r'(?<!android\.)\bR\.id\.(\w+)', s)]
    for pos, l in lay:
        layout_area.setdefault(l, area(p))
        layout_ids.setdefault(l, {})
        st = max(s.rfind(';', 0, pos), s.rfind('{', 0, pos), s.rfind('}', 0, pos)) + 1
        m = re.search(r'\(\s*([\w.]+)\s*\)\s*[\w.()\s,]*inflate\s*\([\w.\s,]*$', s[st:pos])
        if m:
            t = resolve_type(m.group(1), s, p)
            if t and is_view_type(t): layout_root.setdefault(l, t)
    if not ids: continue
    prim = None
    m = re.search(r'setContentView\s*\(\s*R\.layout\.(\w+)', s) or re.search(r'onCreateView[\s\S]*?R\.layout\.(\w+)', s)
    if m: prim = m.group(1)
    elif lay: prim = lay[0][1]
    primary[p] = prim
    spans = methods_spans(s)
    for pos, i in ids:
        t = id_type(s, pos, i, p)
        target = None
        st = max(s.rfind(';', 0, pos), s.rfind('{', 0, pos), s.rfind('}', 0, pos)) + 1
        rv = re.search(r'\b(\w+)\s*\.\s*findViewById\s*\(\s*$', s[st:pos])
        if rv and rv.group(1) not in ('getActivity', 'this', 'getWindow', 'activity', 'mActivity', 'getView', 'context', 'mContext'):
            assigns = [(m.start(), m.group(1)) for m in re.finditer(r'\b' + rv.group(1) + r'\s*=\s*[^;]*?\bR\.layout\.(\w+)', s)]
            if assigns:
                before = [l for ap, l in assigns if ap < pos]
                target = before[-1] if before else assigns[0][1]
            else:
                # a view of the screen looked up first (head = findViewById(R.id.head)): this one sits inside it
                holder = re.search(r'\b' + rv.group(1) + r'\s*=\s*(?:\(\s*\w+\s*\)\s*)?(?:\w+\s*\.\s*)?findViewById\s*\(\s*R\.id\.(\w+)\s*\)', s)
                if holder and holder.group(1) != i:
                    nested[holder.group(1)].add(i)
        inner = [sp for sp in spans if sp[0] <= pos < sp[1]]
        if inner and target is None:
            sp = min(inner, key=lambda x: x[1] - x[0])
            body = s[sp[0]:sp[1]]
            if re.search(r'inflate\s*\(\s*\w+\s*,\s*[a-z]\w*\s*,', body) and not re.search(r'R\.layout\.', body):
                mname = re.search(r'(\w+)\s*\([^(){};]*\)\s*(?:throws [\w., ]+)?\{$', s[max(0, sp[0] - 400):sp[0]])
                if mname:
                    passed = re.findall(r'\b' + mname.group(1) + r'\s*\([^;]*?R\.layout\.(\w+)', s)
                    if passed:
                        for l in passed[1:]:
                            layout_ids[l].setdefault(i, []).append(t)
                        target = passed[0]
        if inner and target is None:
            sp = min(inner, key=lambda x: x[1] - x[0])
            before = [l for lp, l in lay if sp[0] <= lp < pos]
            inm = [l for lp, l in lay if sp[0] <= lp < sp[1]]
            if before: target = before[-1]
            elif inm and not prim: target = inm[0]
        if target is None: target = prim
        if target is None:
            orphans[p].setdefault(i, []).append(t)
        else:
            layout_ids[target].setdefault(i, []).append(t)

# orphans: subclasses' primary layouts, else layouts of files naming this class
name_of = {p: os.path.basename(p).split('.')[0] for p in files}
subs = collections.defaultdict(list)
for c, sup in extends.items(): subs[sup].append(c)
def all_subs(c, acc):
    for x in subs.get(c, []):
        if x not in acc: acc.add(x); all_subs(x, acc)
    return acc
for p, d in orphans.items():
    cname = name_of[p]
    targets = set()
    for sc in all_subs(cname, set()):
        sp = cls_file.get(sc)
        if sp and primary.get(sp): targets.add(primary[sp])
    if not targets:
        for q, s in files.items():
            if q == p or not re.search(r'\b' + cname + r'\b', s): continue
            for m in re.finditer(r'\bnew\s+' + cname + r'\b|\b' + cname + r'\s*\.', s):
                own = re.match(r'\s*(?:<[^>]*>)?\s*\(([^;]*?)\)\s*;', s[m.end():])
                own = re.search(r'R\.layout\.(\w+)', own.group(1)) if own else None
                if own: targets.add(own.group(1)); break
                lays = [(mm.start(), mm.group(1)) for mm in re.finditer(r'\bR\.layout\.(\w+)', s[:m.start()])]
                if lays: targets.add(lays[-1][1]); break
    if not targets and cname == 'BaseFragment':
        pass
    for l in targets:
        for i, ts in d.items():
            layout_ids[l].setdefault(i, []).extend(ts)

def xml_esc(t):
    return t.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;').replace("'", "\\'").replace('"', '\\"')

def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if os.path.exists(path):
        old = open(path, encoding='utf-8').read()
        if 'hand-written' in old.split('\n', 2)[1] if '\n' in old else False:
            return
    open(path, 'w', encoding='utf-8').write(text)

def tag_for(t):
    return t

WORDS = {'btn': 'OK', 'button': 'OK'}
def view_xml(i, t, indent='    '):
    size = 'wrap_content'
    extra = ''
    w = 'match_parent'
    if t in ('TextView', 'Button', 'CheckBox', 'RadioButton', 'EditText', 'CheckedTextView', 'Switch', 'ToggleButton', 'AutoCompleteTextView'):
        w = 'wrap_content'
        if t in ('Button',) or i.startswith(('btn', 'bt_')):
            extra = '\n%s    android:text="%s"' % (indent, i.split('_', 1)[-1])
    if t in ('ImageView', 'ImageButton'):
        w = 'wrap_content'
    if t == 'View':
        size = '48dp'  # a plain View given wrap_content would take all the height that is left
    if t == 'ScrollView' or t == 'HorizontalScrollView':
        pass
    return '%s<%s\n%s    android:id="@+id/%s"\n%s    android:layout_width="%s"\n%s    android:layout_height="%s"%s />\n' % (
        indent, tag_for(t), indent, i, indent, w, indent, size, extra)

def nest(l, ids):
    """The views of a layout, those that sit inside another of its views written inside that one."""
    inside = {i: h for h in ids for i in nested.get(h, ()) if i in ids}
    def write_view(i, indent):
        t = pick(ids[i], i)
        if t == 'ViewGroup': t = 'LinearLayout'
        if t in ('AbsListView', 'AdapterView'): t = 'ListView'
        if t == 'CompoundButton': t = 'CheckBox'
        kids = sorted(k for k, h in inside.items() if h == i)
        if kids and t in ('View', 'LinearLayout'):
            return '%s<LinearLayout\n%s    android:id="@+id/%s"\n%s    android:layout_width="match_parent"\n%s    android:layout_height="wrap_content"\n%s    android:orientation="vertical">\n%s%s</LinearLayout>\n' % (
                indent, indent, i, indent, indent, indent, ''.join(write_view(k, indent + '    ') for k in kids), indent)
        return view_xml(i, t, indent)
    return ''.join(write_view(i, '    ') for i in sorted(ids) if i not in inside or pick(ids[inside[i]], inside[i]) not in ('View', 'LinearLayout', 'ViewGroup'))

GROUPS = {'LinearLayout', 'RelativeLayout', 'FrameLayout', 'ScrollView', 'HorizontalScrollView', 'RadioGroup', 'TableLayout', 'TableRow', 'GridLayout', 'ViewFlipper', 'ViewGroup'}
for l, ids in layout_ids.items():
    root = layout_root.get(l)
    body = nest(l, ids)
    if root and root.split('.')[-1] not in GROUPS and root in NON_GROUP | {'ListView', 'GridView'}:
        first = sorted(ids)[0] if ids else None
        text = '<?xml version="1.0" encoding="utf-8"?>\n<%s xmlns:android="http://schemas.android.com/apk/res/android"\n%s    android:layout_width="match_parent"\n    android:layout_height="wrap_content" />\n' % (
            root, ('    android:id="@+id/%s"\n' % first) if first else '')
    else:
        rt = root if root and (root.split('.')[-1] in GROUPS or '.' in root) else 'LinearLayout'
        if rt in ('ScrollView', 'HorizontalScrollView'):
            body = '    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n        android:orientation="vertical">\n' + body.replace('\n    ', '\n        ').replace('    <', '        <', 1) + '    </LinearLayout>\n'
        orient = '\n    android:orientation="vertical"' if rt in ('LinearLayout', 'RadioGroup') else ''
        text = '<?xml version="1.0" encoding="utf-8"?>\n<%s xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"%s>\n%s</%s>\n' % (rt, orient, body, rt)
    write(RES + '/layout/%s.xml' % l, text)

# ---------- values ----------
def color_for(name):
    n = name.lower()
    table = [('white', '#FFFFFF'), ('black', '#000000'), ('red', '#E53935'), ('green', '#43A047'), ('blue', '#1E88E5'),
             ('yellow', '#FDD835'), ('orange', '#FB8C00'), ('gray', '#9E9E9E'), ('grey', '#9E9E9E'), ('transparent', '#00000000'),
             ('purple', '#8E24AA'), ('pink', '#EC407A'), ('bg', '#F5F5F5'), ('line', '#DDDDDD'), ('text', '#333333'),
             ('main', '#1E88E5'), ('title', '#1E88E5')]
    for k, v in table:
        if k in n: return v
    h = hashlib.md5(name.encode()).digest()
    return '#%02X%02X%02X' % (40 + h[0] % 160, 40 + h[1] % 160, 40 + h[2] % 160)

def fmt_args(name):
    best = 0
    for s in files.values():
        for m in re.finditer(r'getString\s*\(\s*R\.string\.' + name + r'\s*,', s):
            depth = 1; i = m.end(); n = 1
            while i < len(s) and depth:
                c = s[i]
                if c in '([{': depth += 1
                elif c in ')]}': depth -= 1
                elif c == ',' and depth == 1: n += 1
                i += 1
            best = max(best, n)
    return best

by_area = collections.defaultdict(list)
def first_area(kind, name):
    return sorted(refs[kind][name])[0]

refs['string'].setdefault('app_name', {'core'})
for name in refs['string']:
    n = fmt_args(name)
    text = name.replace('_', ' ')
    if n: text += ' ' + ' '.join('%%%d$s' % (k + 1) for k in range(n))
    by_area[first_area('string', name)].append('    <string name="%s">%s</string>\n' % (name, xml_esc(text)))
for name in refs['color']:
    by_area[first_area('color', name)].append('    <color name="%s">%s</color>\n' % (name, color_for(name)))
for name in refs['dimen']:
    m = re.match(r'px(\d+)', name)
    v = (m.group(1) + 'px') if m else ('16sp' if 'big' in name else '12sp' if 'small' in name else '14sp' if name.startswith('sp') else '48dp' if 'height' in name else '10dp')
    by_area[first_area('dimen', name)].append('    <dimen name="%s">%s</dimen>\n' % (name, v))
for name in refs['id']:
    by_area[first_area('id', name)].append('    <item type="id" name="%s" />\n' % name)
for name in refs['integer']:
    by_area[first_area('integer', name)].append('    <integer name="%s">1</integer>\n' % name)
for name in refs['bool']:
    by_area[first_area('bool', name)].append('    <bool name="%s">false</bool>\n' % name)
for name in refs['array']:
    by_area[first_area('array', name)].append('    <string-array name="%s">\n        <item>%s</item>\n    </string-array>\n' % (name, name))
anim_styles = ('anim', 'Animation', 'popwin')
for name in refs['style']:
    if any(k in name for k in anim_styles) and 'dialog_' not in name:
        body = '        <item name="android:windowEnterAnimation">@anim/pop_open</item>\n        <item name="android:windowExitAnimation">@anim/dialog_exit_image_anim</item>\n'
        by_area[first_area('style', name)].append('    <style name="%s">\n%s    </style>\n' % (name, body))
    else:
        body = '        <item name="android:windowNoTitle">true</item>\n        <item name="android:windowBackground">@android:color/transparent</item>\n'
        if 'full' in name or 'bottom' in name:
            body += '        <item name="android:windowIsFloating">false</item>\n'
        by_area[first_area('style', name)].append('    <style name="%s" parent="@android:style/Theme.Dialog">\n%s    </style>\n' % (name, body))
for name in refs['attr']:
    by_area[first_area('attr', name)].append('    <attr name="%s" format="color|reference" />\n' % name)
# styleables
styleables = [n for n in refs['styleable'] if not re.search(r'_\w', n) or n not in [x.split('_')[0] for x in refs['styleable']]]
groups = collections.defaultdict(list)
allnames = set(refs['styleable'])
bases = sorted([n for n in allnames if '_' not in n], key=len, reverse=True)
for n in allnames:
    b = next((x for x in bases if n.startswith(x + '_')), None)
    if b: groups[b].append(n[len(b) + 1:])
    elif '_' not in n: groups.setdefault(n, [])
COMMON_ATTRS = {'maxHeight', 'maxWidth', 'textSize', 'textColor', 'background', 'orientation', 'src', 'text'}
def attr_format(full):
    for s in files.values():
        m = re.search(r'\.(get\w+)\s*\(\s*R\.styleable\.' + full + r'\b', s)
        if m:
            g = m.group(1)
            return {'getColor': 'color', 'getDimension': 'dimension', 'getDimensionPixelSize': 'dimension', 'getDimensionPixelOffset': 'dimension',
                    'getBoolean': 'boolean', 'getInt': 'integer', 'getInteger': 'integer', 'getFloat': 'float', 'getString': 'string',
                    'getText': 'string', 'getResourceId': 'reference', 'getDrawable': 'reference', 'getColorStateList': 'color'}.get(g, 'string')
    return 'string'
for b, attrs in groups.items():
    body = ''.join(('        <attr name="%s" />\n' % a) if a in COMMON_ATTRS else ('        <attr name="%s" format="%s" />\n' % (a, attr_format(b + '_' + a))) for a in sorted(attrs))
    by_area[first_area('styleable', b) if b in refs['styleable'] else 'core'].append('    <declare-styleable name="%s">\n%s    </declare-styleable>\n' % (b, body))

# values that a hand-written values file defines (first line after the XML header says hand-written) are not generated
hand = set()
for f in sorted(os.listdir(RES + '/values')) if os.path.isdir(RES + '/values') else []:
    text = open(RES + '/values/' + f, encoding='utf-8').read()
    if not f.startswith('values_gen_') and 'hand-written' in (text.split('\n', 2)[1] if '\n' in text else ''):
        hand |= set(re.findall(r'<[\w-]+ name="(\w+)"', text))
for a in by_area:
    by_area[a] = [i for i in by_area[a] if re.search(r'name="(\w+)"', i).group(1) not in hand]
for a, items in by_area.items():
    write(RES + '/values/values_gen_%s.xml' % a, '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(sorted(items)) + '</resources>\n')

# ---------- drawables / mipmaps (one solid shape each) ----------
def png(path, rgb):
    w = h = 8
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if not os.path.exists(path): open(path, 'wb').write(data)
def rgb_for(name):
    c = color_for(name)
    return [int(c[1:3], 16), int(c[3:5], 16), int(c[5:7], 16)]
for name in refs['drawable']:
    if not any(os.path.exists(RES + '/drawable/%s.%s' % (name, e)) for e in ('xml', 'png', '9.png', 'jpg')):
        png(RES + '/drawable/%s.png' % name, rgb_for(name))
for name in refs['mipmap']:
    png(RES + '/mipmap/%s.png' % name, rgb_for(name))
ANIM = {'loading_xuanzhuan': '<rotate xmlns:android="http://schemas.android.com/apk/res/android"\n    android:fromDegrees="0" android:toDegrees="360" android:pivotX="50%" android:pivotY="50%"\n    android:duration="1000" android:repeatCount="-1" />\n',
        # the code casts these two to AnimationSet (ShowPopUtils, ...): a set around the fade
        'pop_open': '<set xmlns:android="http://schemas.android.com/apk/res/android">\n    <alpha android:fromAlpha="0.0" android:toAlpha="1.0" android:duration="300" />\n</set>\n',
        'dialog_exit_image_anim': '<set xmlns:android="http://schemas.android.com/apk/res/android">\n    <alpha android:fromAlpha="1.0" android:toAlpha="0.0" android:duration="300" />\n</set>\n',
        'ding_scale': '<scale xmlns:android="http://schemas.android.com/apk/res/android"\n    android:fromXScale="0.8" android:toXScale="1.0" android:fromYScale="0.8" android:toYScale="1.0"\n    android:pivotX="50%" android:pivotY="50%" android:duration="300" />\n'}
for name in set(refs['anim']) | {'pop_open', 'dialog_exit_image_anim'}:
    write(RES + '/anim/%s.xml' % name, '<?xml version="1.0" encoding="utf-8"?>\n' + ANIM.get(name, '<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n    android:fromAlpha="%s" android:toAlpha="%s" android:duration="300" />\n' % (('1.0', '0.0') if 'exit' in name else ('0.0', '1.0'))))
for name in refs['raw']:
    p = RES + '/raw/%s.wav' % name
    if not os.path.exists(p):
        os.makedirs(os.path.dirname(p), exist_ok=True)
        n = 800; data = bytes([128]) * n
        open(p, 'wb').write(b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, 8000, 8000, 1, 8) + b'data' + struct.pack('<I', n) + data)
print('layouts', len(layout_ids), 'strings', len(refs['string']), 'drawables', len(refs['drawable']), 'ids', len(refs['id']))
