#!/usr/bin/env python3
"""Stand-in for a plugin repository and the torrent site its plugins search: a small working
replacement, not a real site.

    /repository.json        the repository: its info and its plugins, each with its versions
    /plugins/NAME-VER.json  a plugin file, in the format the app's parser reads
    /search?q=..&category=  the search page: the catalog entries (catalog.json beside this file)
                            whose names hold every word of the query, in the category unless "all"
    /torrents/HASH.torrent  an entry's torrent file

    python3 stubs/pluginsite/server.py PORT      (PORT 0 picks a free one)

The first line printed is the base address, e.g. http://127.0.0.1:8124/
"""
import html
import json
import os
import re
import sys
from hashlib import sha1
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlsplit

CATALOG = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "catalog.json")))

# Each plugin's versions: (plugin version, engine version it needs).
PLUGINS = {"standin_torrents": [(1.0, 1.0), (1.1, 2.0)]}


def info_hash(entry):
    return sha1(entry["name"].encode()).hexdigest()


def plugin_file(base, name, version, engine):
    return {
        "engine": engine, "version": version, "name": name, "author": "stand-in",
        "description": "Searches the stand-in torrent site", "url": base,
        "search": {
            "path": "/search?q={query}&category={category}",
            "row": r'<tr class="result">.*?</tr>',
            "name": r'<td class="name">(.*?)</td>',
            "size": r'<td class="size">(.*?)</td>',
            "seeders": r'<td class="seeders">(\d+)</td>',
            "leechers": r'<td class="leechers">(\d+)</td>',
            "magnet": r'href="(magnet:[^"]+)"',
            "torrent": r'href="(/torrents/[^"]+)"',
        },
    }


def search_page(query, category):
    words = query.lower().split()
    rows = []
    for entry in CATALOG:
        if category not in ("", "all") and entry["category"] != category:
            continue
        if not all(word in entry["name"].lower() for word in words):
            continue
        magnet = "magnet:?xt=urn:btih:%s&dn=%s" % (info_hash(entry), quote(entry["name"]))
        rows.append(
            '<tr class="result"><td class="name">%s</td><td class="size">%s</td>'
            '<td class="seeders">%d</td><td class="leechers">%d</td>'
            '<td><a href="%s">magnet</a> <a href="/torrents/%s.torrent">torrent</a></td></tr>'
            % (html.escape(entry["name"]), entry["size"], entry["seeders"], entry["leechers"],
               html.escape(magnet), info_hash(entry)))
    return "<html><body><table>%s</table></body></html>" % "".join(rows)


def torrent_file(entry):
    name = entry["name"].encode()
    info = b"d6:lengthi%de4:name%d:%s12:piece lengthi16384e6:pieces20:%se" % (
        len(name), len(name), name, sha1(name).digest())
    return b"d4:info" + info + b"e"


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def send(self, status, body, kind):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        base = "http://%s:%d/" % self.server.server_address[:2]
        url = urlsplit(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        plugin = re.fullmatch(r"/plugins/(\w+)-([\d.]+)\.json", url.path)
        torrent = re.fullmatch(r"/torrents/(\w+)\.torrent", url.path)
        if url.path == "/repository.json":
            body = {"name": "Stand-in plugins", "version": 1.0, "author": "stand-in",
                    "description": "Plugins for the stand-in torrent site",
                    "plugins": [{"name": name, "versions": [
                        {"plugin": v, "engine": e, "link": "%splugins/%s-%s.json" % (base, name, v)}
                        for v, e in versions]} for name, versions in PLUGINS.items()]}
            self.send(200, json.dumps(body).encode(), "application/json")
        elif plugin and plugin.group(1) in PLUGINS:
            versions = dict(PLUGINS[plugin.group(1)])
            version = float(plugin.group(2))
            if version not in versions:
                return self.send(404, b"no such version", "text/plain")
            body = plugin_file(base, plugin.group(1), version, versions[version])
            self.send(200, json.dumps(body).encode(), "application/json")
        elif url.path == "/search":
            page = search_page(query.get("q", ""), query.get("category", "all"))
            self.send(200, page.encode(), "text/html; charset=utf-8")
        elif torrent:
            entry = next((e for e in CATALOG if info_hash(e) == torrent.group(1)), None)
            if entry is None:
                return self.send(404, b"no such torrent", "text/plain")
            self.send(200, torrent_file(entry), "application/x-bittorrent")
        else:
            self.send(404, b"not found", "text/plain")


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print("http://127.0.0.1:%d/" % server.server_address[1], flush=True)
    server.serve_forever()
