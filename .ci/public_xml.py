#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins every resource that src/main/res defines to the
number the code's constant classes give it (R$string, *Ids, *Res, Dimens, Layout ...), keeps the
pins public.xml already holds, and gives a layout that no class names the next free 0x7f04 number.
Run it from the repository root after adding a resource."""
import os, re, sys, xml.etree.ElementTree as ET

JAVA, RES = 'src/main/java', 'src/main/res'
PUBLIC = os.path.join(RES, 'values', 'public.xml')
TYPE_BYTE = {'attr': 0x01, 'drawable': 0x02, 'mipmap': 0x03, 'layout': 0x04, 'anim': 0x05,
             'string': 0x08, 'dimen': 0x09, 'style': 0x0a, 'color': 0x0d, 'array': 0x0e, 'id': 0x0f}
VALUE_TAGS = {'string': 'string', 'dimen': 'dimen', 'color': 'color', 'style': 'style', 'attr': 'attr',
              'array': 'array', 'string-array': 'array', 'integer-array': 'array', 'drawable': 'drawable'}

numbers = {}   # (type byte, name) -> id
literals = set()   # layout numbers written as literals in the code
for top, _, files in os.walk(JAVA):
    for f in files:
        if f.endswith('.java'):
            text = open(os.path.join(top, f), encoding='utf-8', errors='replace').read()
            for name, value in re.findall(r'(?m)^\s*(?:public\s+)?(?:static\s+)?(?:final\s+)?(?:int\s+)?(\w+)\s*=\s*(0x7f[0-9a-fA-F]{6}|21[0-9]{8})\s*;', text):
                value = int(value, 0)
                numbers[((value >> 16) & 0xff, name)] = value
            literals.update(int(v, 0) for v in re.findall(r'\b(0x7f04[0-9a-fA-F]{4}|21309[0-9]{5})\b', text))

defined = set()   # (type, resource name)
values_ids = set()   # ids that a values file declares
layout_ids = set()   # ids that only a layout's @+id makes: aapt wants them declared before a pin
for folder in sorted(os.listdir(RES)):
    kind = folder.split('-')[0]
    path = os.path.join(RES, folder)
    for f in sorted(os.listdir(path)):
        if kind == 'values':
            if f == 'public.xml':
                continue
            for el in ET.parse(os.path.join(path, f)).getroot():
                tag = el.tag if el.tag != 'item' else el.get('type')
                if el.tag == 'declare-styleable':
                    defined.update(('attr', a.get('name')) for a in el if a.tag == 'attr' and ':' not in a.get('name'))
                elif tag in VALUE_TAGS:
                    defined.add((VALUE_TAGS[tag], el.get('name')))
                elif tag == 'id':
                    values_ids.add(('id', el.get('name')))
        else:
            defined.add((kind, f.split('.')[0]))
            if f.endswith('.xml'):
                for new_id in re.findall(r'@\+id/(\w+)', open(os.path.join(path, f), encoding='utf-8').read()):
                    layout_ids.add(new_id)

defined |= values_ids
defined.update(('id', name) for name in layout_ids)
pins = {}
if os.path.exists(PUBLIC):
    for el in ET.parse(PUBLIC).getroot():
        if el.tag == 'public':
            pins[(el.get('type'), el.get('name'))] = int(el.get('id'), 16)
missing = []
for kind, name in sorted(defined):
    if kind not in TYPE_BYTE:
        continue
    number = numbers.get((TYPE_BYTE[kind], name.replace('.', '_')))
    if number is not None:
        pins[(kind, name)] = number
    elif (kind, name) not in pins and kind == 'layout':
        missing.append((kind, name))
taken = set(pins.values()) | literals | {n for (t, _), n in numbers.items() if t == 0x04}
for kind, name in missing:
    number = 0x7f040000
    while number in taken:
        number += 1
    pins[(kind, name)] = number
    taken.add(number)
pins = {k: v for k, v in pins.items() if k in defined}
seen = {}
for key, number in pins.items():
    if number in seen:
        sys.exit('two resources pinned to %#x: %s and %s' % (number, seen[number], key))
    seen[number] = key
with open(PUBLIC, 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name), number in sorted(pins.items(), key=lambda p: p[1]):
        if kind == 'id' and name in layout_ids and ('id', name) not in values_ids:
            out.write('    <item type="id" name="%s"/>\n' % name)
        out.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, number))
    out.write('</resources>\n')
print('%d pins written to %s' % (len(pins), PUBLIC))
